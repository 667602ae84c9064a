/*
 * Base for full-screen dialog fragments. onCreateView inflates layout(), removes the title bar,
 * binds ButterKnife, lets a subclass supply a presenter through initializePresenter and connects
 * it, sets the background, and then runs the no-argument onCreateView hook. The framework's
 * onViewCreated then runs the no-argument onViewCreated hook, and onStart stretches the window to
 * fill the screen. BaseView's loading and error methods do nothing here.
 */
package com.dorsatia.vntaxi.core;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.dorsatia.vntaxi.R;

public abstract class BaseDialogFragment<T extends BasePresenter> extends DialogFragment
    implements BaseView {
  protected View view;
  protected T presenter;
  boolean isBlurBackground = true;

  public void setBlurBackground(boolean blurBackground) {
    isBlurBackground = blurBackground;
  }

  public abstract int layout();

  public abstract void onViewCreated();

  public abstract void onCreateView();

  /**
   * Returns the inflated view kept in a field, so it is available inside the onCreateView hook
   * before the framework stores the view.
   */
  @Override
  public View getView() {
    return view;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    setCancelable(true);
    view = inflater.inflate(layout(), container, false);
    // Title removal must be requested before the dialog's content is set, which happens after this
    // method returns.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

     ButterKnife.bind(this, view);
    initializePresenter();
    if (presenter != null) {
        presenter.setView(this);
        presenter.initialize(getArguments());
    }
    // API 23+ uses the blur_background color; older versions use a transparent background.
    if (isBlurBackground){
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getColor(R.color.blur_background)));
      } else {
          getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      }
    }
    onCreateView();
    return view;
  }

  protected void initializePresenter(){

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewCreated();
  }

  public String tag() {
    return "BaseDialogFragment";
  }

 @Override
  public void onStart() {
    super.onStart();
    getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  public void setPresenter(T presenter) {
    this.presenter = presenter;
  }

  public T getPresenter() {
    return presenter;
  }

  @Override
  public void showLoading() {}

  @Override
  public void hideLoading() {}

  @Override
  public void showError(String error) {}

  @Override
  public void onApiFailed(MVPCallback.OnApiCallbackListener callback) {

  }
}
