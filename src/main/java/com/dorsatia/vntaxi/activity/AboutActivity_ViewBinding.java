/*
 * Connects AboutActivity's Butter Knife fields and click handlers to its layout views, after the
 * base toolbar bindings, and undoes both in unbind. The constructor looks up and casts each id and
 * sets the two click listeners that forward to onTermsClick and onOpinionClick. It keeps the
 * clicked views so unbind can detach them.
 */
package com.dorsatia.vntaxi.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private AboutActivity target;

  private View txtTerms;

  private View txtOpinion;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
    target.txt_version = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txt_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_terms, "method 'onTermsClick'");
    txtTerms = view;
    // DebouncingOnClickListener ignores a repeat click in the same frame, so a fast double tap
    // does not start the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_opinion, "method 'onOpinionClick'");
    txtOpinion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpinionClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_content = null;
    target.txt_version = null;

    txtTerms.setOnClickListener(null);
    txtTerms = null;
    txtOpinion.setOnClickListener(null);
    txtOpinion = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
