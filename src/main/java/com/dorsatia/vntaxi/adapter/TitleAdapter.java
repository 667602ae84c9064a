/*
 * Shows the items of a menu resource as list rows, each with the item's title and icon. The
 * constructor inflates the menu into a MenuBuilder once; getCount and getView then read items from
 * it by position, so row order follows the menu file.
 */
package com.dorsatia.vntaxi.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;

import com.dorsatia.vntaxi.R;

public class TitleAdapter extends ArrayAdapter {
    Context mContext;
    int layout;
    Menu mMenu;

    public TitleAdapter(@NonNull Context context, int layout, int menu) {
        super(context, layout);
        mContext = context;
        this.layout = layout;
        mMenu = new MenuBuilder(context);
        // getMenuInflater relies on getContext, which works here because super has already stored
        // the context.
        MenuInflater inflate = getMenuInflater();
        inflate.inflate(menu , mMenu);
    }

    public MenuInflater getMenuInflater () {
        return new MenuInflater(getContext());
    }

    public class ViewHolder{
        TextView title;
        ImageView icon;

        public ViewHolder(View view){
            title = view.findViewById(R.id.tv_title);
            icon = view.findViewById(R.id.iv_icon);
        }

        public void setValue(String data, Drawable d){
            title.setText(data);
            icon.setImageDrawable(d);
        }
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(layout, parent, false);
        }

        // A new holder per call looks the views up again each time.
        ViewHolder holder = new ViewHolder(convertView);

        MenuItem item = mMenu.getItem(position);
        // Every menu item needs a title, since toString is called on it; a missing icon passes
        // null, which clears an icon left on a recycled row.
        holder.setValue(item.getTitle().toString(), item.getIcon());

        return convertView;
    }

    @Override
    public int getCount() {
        return mMenu.size();
    }
}
