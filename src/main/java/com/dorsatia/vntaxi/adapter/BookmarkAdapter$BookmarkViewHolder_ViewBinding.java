/*
 * Connects the bookmark row holder's label and favourite checkbox to their views, using the
 * platform text1 id for the label, and clears both on unbind.
 */
package com.dorsatia.vntaxi.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class BookmarkAdapter$BookmarkViewHolder_ViewBinding implements Unbinder {
  private BookmarkAdapter.BookmarkViewHolder target;

  public BookmarkAdapter$BookmarkViewHolder_ViewBinding(
      BookmarkAdapter.BookmarkViewHolder target, View source) {
    this.target = target;

    target.txtText1 = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'txtText1'", TextView.class);
    target.ckFavourite = Utils.findRequiredViewAsType(source, R.id.ck_favourite_address, "field 'ckFavourite'", CheckBox.class);
  }

  @Override
  public void unbind() {
    BookmarkAdapter.BookmarkViewHolder target = this.target;
    // Rejects a repeated unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtText1 = null;
    target.ckFavourite = null;
  }
}
