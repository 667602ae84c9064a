/*
 * Binds the load screen's progress bar, retry button and notify view by id, and sends retry taps
 * to onRetry. The retry view is looked up once and serves both as the button field, after a cast
 * to AppCompatButton, and as the click source. unbind clears the fields and detaches the listener,
 * and a second unbind throws.
 */
package com.dorsatia.vntaxi.activity.splash;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class LoadActivity_ViewBinding implements Unbinder {
  private LoadActivity target;

  private View retryView;

  public LoadActivity_ViewBinding(LoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadActivity_ViewBinding(final LoadActivity target, View source) {
    this.target = target;

    View view;
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'pb_loading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btn_retry' and method 'onRetry'");
    // castView fails with a message naming the field if the view with this id is not an
    // AppCompatButton.
    target.btn_retry = Utils.castView(view, R.id.btn_retry, "field 'btn_retry'", AppCompatButton.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry(p0);
      }
    });
    target.notify = Utils.findRequiredView(source, R.id.notify, "field 'notify'");
  }

  @Override
  public void unbind() {
    LoadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb_loading = null;
    target.btn_retry = null;
    target.notify = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
