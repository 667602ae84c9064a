/*
 * The stored user fills the form at once, and getProfile then refreshes it from the server,
 * merging the reply over the stored copy and saving it back. A profile save passes local checks,
 * then a password re-check dialog, then the update call and, on success, another fetch; a password
 * change goes straight to its own call. An avatar comes from the gallery or, after a camera
 * permission check, from the camera into a cache file. onActivityResult hands either to
 * uploadAvatar, which shrinks it into cache/avatar.jpg off the main thread, uploads it and
 * refetches. mCameraFile is shared between openCamera and onActivityResult.
 */
package com.dorsatia.vntaxi.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.activity.splash.LoadActivity;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.dialog.ChangePasswordDialog;
import com.dorsatia.vntaxi.dialog.ChoosePhotoDialog;
import com.dorsatia.vntaxi.dialog.DatePickDialog;
import com.dorsatia.vntaxi.dialog.OKDismissDialogFragment;
import com.dorsatia.vntaxi.dialog.PasswordConfirmDialog;
import com.dorsatia.vntaxi.global.app.App;
import com.dorsatia.vntaxi.global.user.UserManager;
import com.dorsatia.vntaxi.models.UserInfo;
import com.dorsatia.vntaxi.network.Service.api.request.GetProfileRequest;
import com.dorsatia.vntaxi.network.Service.api.request.UpdateAvatarRequest;
import com.dorsatia.vntaxi.network.Service.api.request.UpdatePasswordRequest;
import com.dorsatia.vntaxi.network.Service.api.request.UpdateProfileRequest;
import com.dorsatia.vntaxi.network.Service.api.response.BaseDataResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;
import com.dorsatia.vntaxi.network.Socket.TaxiSocket;
import com.dorsatia.vntaxi.utils.Encode;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Profile screen: shows and edits the client's name, email, birthday and identity card, changes
 * the avatar (gallery or camera) and the password, and logs out.
 */
public class ProfileActivity extends BaseSingleActivity {

    /**
     * Distinct codes let onActivityResult and onRequestPermissionsResult tell the replies apart.
     */
    private static final int REQUEST_GALLERY = 2001;
    private static final int REQUEST_CAMERA = 2002;
    private static final int REQUEST_CAMERA_PERMISSION = 2003;
    /** Longest side of the uploaded avatar, in pixels. */
    private static final int AVATAR_SIZE = 800;

    @BindView(R.id.iv_avatar)
    CircleImageView iv_avatar;
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.edt_fullname)
    EditText edt_fullname;
    @BindView(R.id.edt_email)
    EditText edt_email;
    @BindView(R.id.txt_birthday)
    TextView txt_birthday;
    @BindView(R.id.edt_identity_card)
    EditText edt_identity_card;

    /**
     * Set by openCamera and read when the camera returns; it is null until the camera is first
     * chosen.
     */
    private File mCameraFile;

    @Override
    protected String titleToolbar() {
        return getString(R.string.menu_profile);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The cached user shows while the request runs, so the form is not empty.
        showUser(UserManager.getInstance().getUser());
        getProfile();
    }

    private void showUser(UserInfo user) {
        // With no stored user, the form keeps its layout defaults.
        if (user == null) {
            return;
        }
        txt_phone.setText(user.getPhone());
        edt_fullname.setText(user.getFullname());
        edt_email.setText(user.getEmail());
        txt_birthday.setText(user.getBirthday());
        edt_identity_card.setText(user.getIdentityCard());
        // Without an avatar URL the layout's image stays; while a URL loads, the profile drawable
        // is shown.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            Picasso.with(this).load(user.getAvatar())
                    .placeholder(R.drawable.profile)
                    .centerCrop()
                    .fit()
                    .into(iv_avatar);
        }
    }

    /**
     * The reply's first entry is merged over the stored user (keys the server leaves out keep
     * their stored value, so phone and client id survive) and saved in UserManager.
     */
    private void getProfile() {
        showLoading();
        TaxiApiService.instance().getProfile(new GetProfileRequest()).subscribe(response -> {
            hideLoading();
            // An empty reply leaves both the form and the stored user unchanged.
            if (response.getData() != null && !response.getData().isEmpty()) {
                UserInfo user = mergeUser(UserManager.getInstance().getUser(), response.getData().get(0));
                UserManager.getInstance().setUser(user);
                showUser(user);
            }
        }, this::onNetworkError);
    }

    /**
     * The shared error handler of every request here; it also hides the loading shown before the
     * call.
     */
    private void onNetworkError(Throwable e) {
        hideLoading();
        showToast(R.string.message_internet_interrupt);
    }

    /** An update's reply: its message (or the default one) when done, else the server's refusal. */
    private boolean showUpdateReply(BaseDataResponse response) {
        // Error 0 counts as success; true lets updateProfile refetch, while the password change
        // ignores the value.
        hideLoading();
        if (response.getError() == 0) {
            showToast(TextUtils.isEmpty(response.getMessage()) ? getString(R.string.sc_message_update_success) : response.getMessage());
            return true;
        }
        showNotifyDialog(getString(R.string.notification), response.getMessage(), null);
        return false;
    }

    private UserInfo mergeUser(UserInfo stored, UserInfo fresh) {
        Gson gson = new Gson();
        // Gson leaves null fields out of the tree and JsonObject.add replaces a key, so only fresh
        // non-null values win: stored {phone "0901", fullname "A"} and fresh {fullname "B"} give
        // {phone "0901", fullname "B"}.
        JsonObject json = stored == null ? new JsonObject() : gson.toJsonTree(stored).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : gson.toJsonTree(fresh).getAsJsonObject().entrySet()) {
            json.add(entry.getKey(), entry.getValue());
        }
        return gson.fromJson(json, UserInfo.class);
    }

    @OnClick(R.id.txt_birthday)
    public void onBirthdayClick(View view) {
        String birthday = txt_birthday.getText().toString();
        // DatePickDialog only parses yyyy-MM-dd.
        DatePickDialog dialog = DatePickDialog.newInstance(birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}") ? birthday : "");
        dialog.setResultCallback((year, month, day) ->
                txt_birthday.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)));
        dialog.show(getSupportFragmentManager(), "DatePickDialog");
    }

    /**
     * The server takes no password with the profile update, so the password is confirmed here
     * (PasswordConfirmDialog signs in again) before the changes are sent.
     */
    @OnClick(R.id.btn_save)
    public void onSaveClick(View view) {
        final String fullname = edt_fullname.getText().toString().trim();
        final String email = edt_email.getText().toString().trim();
        // Checks stop at the first failing field; an empty email is allowed, but a non-empty one
        // must match the email pattern.
        if (TextUtils.isEmpty(fullname)) {
            edt_fullname.setError(getString(R.string.txt_must_be_not_empty));
            return;
        }
        if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            edt_email.setError(getString(R.string.sc_error_email));
            return;
        }
        PasswordConfirmDialog dialog = PasswordConfirmDialog.newInstance();
        // Name and email are taken at click time, but birthday and identity card are read when the
        // password is confirmed; the confirmed password is not part of the request.
        dialog.setOnConfirmSuccess(pwd -> updateProfile(new UpdateProfileRequest(email, fullname,
                txt_birthday.getText().toString(), edt_identity_card.getText().toString().trim())));
        dialog.show(getSupportFragmentManager(), "PasswordConfirmDialog");
    }

    private void updateProfile(UpdateProfileRequest request) {
        showLoading();
        TaxiApiService.instance().updateProfile(request).subscribe(response -> {
            // Only a successful update refetches; showUpdateReply has already hidden the loading.
            if (showUpdateReply(response)) getProfile();
        }, this::onNetworkError);
    }

    /**
     * Passwords go to the server as MD5, like sign-in and registration.
     */
    @OnClick(R.id.btn_change_password)
    public void onChangePasswordClick(View view) {
        ChangePasswordDialog dialog = ChangePasswordDialog.newInstance();
        dialog.setChangePasswordListener((currentPassword, newPassword, retypePassword) -> {
            showLoading();
            // Only the current and new passwords are sent; the retyped one is not.
            TaxiApiService.instance().updatePassword(new UpdatePasswordRequest(Encode.encodeMd5(currentPassword), Encode.encodeMd5(newPassword)))
                    .subscribe(this::showUpdateReply, this::onNetworkError);
        });
        dialog.show(getSupportFragmentManager(), "ChangePasswordDialog");
    }

    @OnClick(R.id.iv_avatar)
    public void onAvatarClick(View view) {
        final ChoosePhotoDialog dialog = new ChoosePhotoDialog();
        dialog.setChooseSourceListener(source -> {
            dialog.dismiss();
            // Source 0 is the gallery; any other value means the camera.
            if (source == 0) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_GALLERY);
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                // Without camera permission, it is requested first; onRequestPermissionsResult
                // opens the camera once granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            }
        });
        dialog.show(getSupportFragmentManager(), "ChoosePhotoDialog");
    }

    /**
     * The camera writes into the cache folder through GenericFileProvider.
     */
    private void openCamera() {
        // The same file name is reused, so each photo overwrites the last.
        mCameraFile = new File(getCacheDir(), "avatar_camera.jpg");
        // The authority must match the provider declared in the manifest, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mCameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Without an app that handles image capture, nothing is started.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grant array, as after a cancelled request, or a denial leaves the camera
        // closed.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or photos upload nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            uploadAvatar(data.getData());
        } else if (requestCode == REQUEST_CAMERA && mCameraFile != null && mCameraFile.exists()) {
            // With EXTRA_OUTPUT set, the photo is read from the file, not from the returned
            // intent.
            uploadAvatar(Uri.fromFile(mCameraFile));
        }
    }

    /**
     * The picture is scaled down to AVATAR_SIZE and sent as JPEG in the multipart part "avatar";
     * the new avatar URL is then read back through the profile.
     */
    private void uploadAvatar(final Uri uri) {
        showLoading();
        // fromCallable runs scaleAvatar on the io thread; any exception there, such as a file that
        // is not an image, ends in onNetworkError.
        Observable.fromCallable(() -> scaleAvatar(uri))
                .subscribeOn(Schedulers.io())
                .flatMap(file -> TaxiApiService.instance().updateUserAvatar(new UpdateAvatarRequest(),
                        MultipartBody.Part.createFormData("avatar", file.getName(),
                                RequestBody.create(MediaType.parse("image/jpeg"), file))))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideLoading();
                    // The local copy is shown at once; the memory policy skips Picasso's memory
                    // cache, which would otherwise return the earlier picture for this same path.
                    Picasso.with(ProfileActivity.this).load(new File(getCacheDir(), "avatar.jpg"))
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .centerCrop()
                            .fit()
                            .into(iv_avatar);
                    // The refetch stores the avatar URL the server now holds.
                    getProfile();
                }, this::onNetworkError);
    }

    private File scaleAvatar(Uri uri) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        // The factor doubles while the halved longest side would still reach 800. For example,
        // 4000x3000 gives 2 (2000), then 4 (1000), then stops before 8 (500), so it decodes at
        // 1000x750; images under 1600 on the longest side keep factor 1.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= AVATAR_SIZE) {
            sample *= 2;
        }
        // New options are created, so this decode returns pixels rather than bounds only.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        // The stream is opened again because the first pass consumed it.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("Not an image: " + uri);
        }
        // A fixed cache file, overwritten on every upload and read again when the upload succeeds.
        File file = new File(getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        }
        // The pixels are freed once the JPEG is written.
        bitmap.recycle();
        return file;
    }

    @OnClick(R.id.btn_logout)
    public void onLogoutClick(View view) {
        final OKDismissDialogFragment dlg = OKDismissDialogFragment.newInstance(getString(R.string.sc_message_logout));
        dlg.setOnPositiveListener(() -> {
            // dismissAllowingStateLoss avoids an exception if the state was already saved when OK
            // is tapped.
            dlg.dismissAllowingStateLoss();
            logout();
        });
        dlg.show(getSupportFragmentManager(), "LogoutDialog");
    }

    /**
     * Tells the socket server, drops the socket (its query carries the old token), clears the
     * login state and token, and restarts at the splash screen in a new task.
     */
    private void logout() {
        // The logout is sent while the socket still exists; destroy comes after it.
        TaxiSocket.logout();
        TaxiSocket.destroy();
        App.instance().setLoginSate(false);
        UserManager.getInstance().removeApiToken();
        Intent intent = new Intent(this, LoadActivity.class);
        // CLEAR_TASK only acts together with NEW_TASK; the two empty the back stack, this screen
        // included, so the splash starts alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void initializePresenter(Bundle instance) {
    }

    @Override
    public int idLayoutRes() {
        return R.layout.activity_profile;
    }
}
