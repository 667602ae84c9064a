/*
 * Offers a choice of two photo sources in a list under a titled toolbar and reports the tapped row
 * to a listener as a number. The dialog is its own item click listener. It does not dismiss itself
 * after a choice.
 */
package com.dorsatia.vntaxi.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatia.vntaxi.R;

public class ChoosePhotoDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    IPhotoSourceListener listener;

    public interface IPhotoSourceListener {
        void onClick(int source);
    }

    /**
     * constructor of Photo Dialog
     */
    public ChoosePhotoDialog() {
        // Empty constructor is required for DialogFragment
        // Make sure not to add arguments to the constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_photo, container, false);
        ButterKnife.bind(this, view);
        // The array order fixes the codes sent to the listener: 0 for gallery, 1 for camera.
        choosePhoto = new String[]{getString(R.string.from_gallery), getString(R.string.from_camera)};
        toolbar.setTitle(R.string.choose_photo);

        // The raw ArrayAdapter shows each string in the platform's one-line list row.
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, choosePhoto);
        lvChoose.setAdapter(adapter);
        lvChoose.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        final int width = ViewGroup.LayoutParams.MATCH_PARENT;
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setLayout(width, height);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @BindView(R.id.lv_choose)
    ListView lvChoose;
    String[] choosePhoto;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int pos, long l) {
        // Only rows 0 and 1 are handled; with no listener set, a tap does nothing.
        switch (pos) {
            case 0:
                if (listener != null) listener.onClick(0);
                break;
            case 1:
                if (listener != null) listener.onClick(1);
                break;
        }
    }

    /**
     * The listener is kept only in a field, so it must be set on each new instance.
     */
    public void setChooseSourceListener(IPhotoSourceListener l) {
        listener = l;
    }
}
