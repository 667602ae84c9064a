/*
 * Looks up ProfileActivity's views in a layout root, stores them in the activity's fields and
 * sends taps on five of them to its handler methods through ButterKnife; unbind undoes both. The
 * base binding runs first in the constructor and last in unbind, so base views are bound before
 * these and cleared after them. Each View field keeps a view that got a listener so that unbind
 * can detach it.
 */
package com.dorsatia.vntaxi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private ProfileActivity target;

  /**
   * The activity has no field for the save, change-password and logout buttons, so these
   * references are the only way to remove their listeners in unbind.
   */
  private View ivAvatar;

  private View txtBirthday;

  private View btnSave;

  private View btnChangePassword;

  private View btnLogout;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as root so the whole content tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The avatar is both a field and a click target: it is looked up once, then cast into the
    // field and given a listener; a missing view or a wrong type throws with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onAvatarClick'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
    ivAvatar = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick(p0);
      }
    });
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    target.edt_fullname = Utils.findRequiredViewAsType(source, R.id.edt_fullname, "field 'edt_fullname'", EditText.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_birthday, "field 'txt_birthday' and method 'onBirthdayClick'");
    target.txt_birthday = Utils.castView(view, R.id.txt_birthday, "field 'txt_birthday'", TextView.class);
    txtBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClick(p0);
      }
    });
    target.edt_identity_card = Utils.findRequiredViewAsType(source, R.id.edt_identity_card, "field 'edt_identity_card'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
    btnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'onChangePasswordClick'");
    btnChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogoutClick'");
    btnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.txt_phone = null;
    target.edt_fullname = null;
    target.edt_email = null;
    target.txt_birthday = null;
    target.edt_identity_card = null;

    // Each anonymous listener holds the activity, so the listeners are removed to keep the
    // activity from staying reachable through its views.
    ivAvatar.setOnClickListener(null);
    ivAvatar = null;
    txtBirthday.setOnClickListener(null);
    txtBirthday = null;
    btnSave.setOnClickListener(null);
    btnSave = null;
    btnChangePassword.setOnClickListener(null);
    btnChangePassword = null;
    btnLogout.setOnClickListener(null);
    btnLogout = null;

    super.unbind();
  }
}
