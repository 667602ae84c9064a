/*
 * Drives the signed-in app through the profile, avatar upload, password change, log out, language
 * switch, inbox and the server-text pages (support, about and terms), and checks the results
 * against the server records that StandIns exposes. Each test starts fresh services, and the user
 * record for PHONE is read and sometimes edited directly to act as a change made on the server.
 * Screens are opened through the drawer or the toolbar with AppDriver, and WebView content is read
 * back through Robolectric shadows. Restarts after log out or a language change are followed with
 * AppDriver.openAsUser.
 */
package com.dorsatia.vntaxi;

import static com.dorsatia.vntaxi.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dorsatia.vntaxi.activity.MainActivity;
import com.dorsatia.vntaxi.activity.TermAndCondition;
import com.dorsatia.vntaxi.activity.login.VerifyPhoneActivity;
import com.dorsatia.vntaxi.dialog.ChangePasswordDialog;
import com.dorsatia.vntaxi.dialog.ChooseLanguagesDialog;
import com.dorsatia.vntaxi.dialog.ChoosePhotoDialog;
import com.dorsatia.vntaxi.dialog.DatePickDialog;
import com.dorsatia.vntaxi.dialog.OKDismissDialogFragment;
import com.dorsatia.vntaxi.dialog.PasswordConfirmDialog;
import com.dorsatia.vntaxi.global.app.App;
import com.dorsatia.vntaxi.global.user.UserManager;
import com.dorsatia.vntaxi.models.Language;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.Accounts;
import standin.StandIns;

/** Profile, avatar, password, log out, language, inbox, support, about and terms. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndInfoTest {
    /**
     * The account that every test signs in as, with password "123456" unless a test changes it.
     */
    private static final String PHONE = "0901234567";
    private StandIns standIns;
    /**
     * The server's own record for PHONE: assertions read it to see what the app saved, and tests
     * write to it to change data behind the app's back.
     */
    private Accounts.User user;

    @Before
    public void setUp() throws Exception {
        standIns = StandIns.start();
        user = standIns.accounts.users.get(PHONE);
    }

    @After
    public void tearDown() {
        AppDriver.finish();
        standIns.stop();
    }

    /** Opens a drawer item of the main screen the way the drawer's listener gets it. */
    private static Activity drawer(Activity main, int item) {
        ((NavigationView) main.findViewById(R.id.nvView)).getMenu().performIdentifierAction(item, 0);
        // Waits up to 5 s for the screen the drawer item opens.
        return AppDriver.follow(5000);
    }

    private static String html(WebView view) {
        // Gives "" until the view has loaded anything, so waits can poll before the page arrives.
        return shadowOf(view).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    private static <T extends DialogFragment> T dialog(Activity a, Class<T> type) {
        AppDriver.waitUntil(() -> AppDriver.dialogs(a).stream().anyMatch(type::isInstance), 5000);
        // The wait's result is not asserted, so a dialog that never appears fails at get()
        // instead; when several match, the first in dialogs() order is used.
        return type.cast(AppDriver.dialogs(a).stream().filter(type::isInstance).findFirst().get());
    }

    private Activity openProfile(Activity main) {
        Activity profile = drawer(main, R.id.item_profile);
        // The server's full name appearing in the field marks the profile as loaded, before any
        // edits are typed over it.
        assertTrue(AppDriver.waitUntil(() -> user.fullname.equals(text(profile, R.id.edt_fullname)), 5000));
        return profile;
    }

    @Test
    public void profileEditsAreSavedAndShownWhenTheProfileIsOpenedAgain() {
        Activity main = AppDriver.signIn(PHONE, "123456");
        Activity profile = openProfile(main);
        AppDriver.type(profile, R.id.edt_fullname, "Nguyen Van Binh");
        AppDriver.type(profile, R.id.edt_email, "binh@example.com");
        AppDriver.type(profile, R.id.edt_identity_card, "079123456789");
        AppDriver.click(profile.getWindow().getDecorView(), R.id.txt_birthday);
        DatePickerDialog picker = (DatePickerDialog) dialog(profile, DatePickDialog.class).getDialog();
        // DatePicker months start at 0, so 4 is May and the saved date is "1990-05-12".
        picker.updateDate(1990, 4, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.click(profile.getWindow().getDecorView(), R.id.btn_save);
        // Saving asks for the password first.
        DialogFragment confirm = dialog(profile, PasswordConfirmDialog.class);
        ((TextView) confirm.getView().findViewById(R.id.tv_password)).setText("123456");
        AppDriver.click(confirm.getView(), R.id.btnConfirm);
        // The name reaching the server record shows the save went through after the password was
        // confirmed.
        assertTrue(AppDriver.waitUntil(() -> "Nguyen Van Binh".equals(user.fullname), 5000));
        assertEquals("1990-05-12", user.birthday);

        profile.finish();
        // Changing the server copy after saving checks that reopening the profile fetches from the
        // server, not from what the screen last showed.
        user.email = "binh@vntaxi.example"; // changed on the server meanwhile
        Activity again = drawer(main, R.id.item_profile);
        assertTrue(AppDriver.waitUntil(() -> text(again, R.id.edt_email).equals(user.email), 5000));
        assertEquals("Nguyen Van Binh", text(again, R.id.edt_fullname));
        assertEquals("1990-05-12", text(again, R.id.txt_birthday));
        assertEquals("079123456789", text(again, R.id.edt_identity_card));
    }

    /** Picks the avatar source in the ChoosePhotoDialog: 0 gallery, 1 camera. */
    private static void chooseAvatarSource(Activity profile, int source) {
        AppDriver.click(profile.getWindow().getDecorView(), R.id.iv_avatar);
        DialogFragment choose = dialog(profile, ChoosePhotoDialog.class);
        ListView list = choose.getView().findViewById(R.id.lv_choose);
        // performItemClick takes a position and an id; both get the source index, and no row view
        // is needed.
        list.performItemClick(null, source, source);
        AppDriver.idle(50);
    }

    private static void writeJpeg(OutputStream out, int width, int height) throws Exception {
        // Try-with-resources closes the caller's stream once the JPEG is written.
        try (OutputStream o = out) {
            // An empty bitmap is enough, since only its dimensions are checked after upload.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    private void assertAvatarUploaded() {
        // Uploads are keyed by the user's client id, and the wait allows 10 s because the image is
        // scaled first.
        assertTrue(AppDriver.waitUntil(() -> standIns.profiles.avatars.containsKey(user.clientId), 10000));
        byte[] sent = standIns.profiles.avatars.get(user.clientId);
        // With inJustDecodeBounds only the width and height are read, so no pixels are decoded.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(sent, 0, sent.length, size);
        assertEquals(800, Math.max(size.outWidth, size.outHeight)); // scaled down from 1600
        // The app's signed-in user must end up with the avatar the server recorded.
        assertTrue(AppDriver.waitUntil(() -> user.avatar.equals(UserManager.getInstance().getUser().getAvatar()), 5000));
    }

    @Test
    public void anAvatarFromTheGalleryIsScaledAndUploaded() throws Exception {
        Activity profile = openProfile(AppDriver.signIn(PHONE, "123456"));
        chooseAvatarSource(profile, 0);
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        // Choosing the gallery starts a content pick for a result, which receiveResult answers
        // below.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = new File(profile.getCacheDir(), "gallery.jpg");
        writeJpeg(new FileOutputStream(photo), 1600, 1200);
        // Returns the file uri as the picked photo, as a gallery app would.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertAvatarUploaded();
    }

    @Test
    public void anAvatarFromTheCameraComesThroughTheFileProvider() throws Exception {
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        // Registering an activity for ACTION_IMAGE_CAPTURE lets the capture intent resolve in
        // Robolectric's package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
        Activity profile = openProfile(AppDriver.signIn(PHONE, "123456"));
        chooseAvatarSource(profile, 1);
        // Choosing the camera asks for a permission first, and that request also shows up as a
        // started-for-result intent.
        AppDriver.allowPermissions(profile);
        ShadowActivity.IntentForResult shot;
        do shot = shadowOf(profile).getNextStartedActivityForResult(); // after the permission prompt
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(shot.intent.getAction()));
        // The app passes the uri the camera must write to, and its authority must be the app's own
        // provider.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(profile.getPackageName() + ".provider", output.getAuthority());
        // The camera fills the file behind the uri (the provider's cache path; a provider stream
        // can't be closed on this JVM).
        writeJpeg(new FileOutputStream(new File(profile.getCacheDir(), output.getLastPathSegment())), 1200, 1600);
        // A camera returns no data here: the photo is already in the file behind the uri.
        shadowOf(profile).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertAvatarUploaded();
    }

    private static void changePassword(Activity profile, String current, String next) {
        AppDriver.click(profile.getWindow().getDecorView(), R.id.btn_change_password);
        DialogFragment change = dialog(profile, ChangePasswordDialog.class);
        ((TextView) change.getView().findViewById(R.id.tv_password)).setText(current);
        ((TextView) change.getView().findViewById(R.id.tv_new_password)).setText(next);
        ((TextView) change.getView().findViewById(R.id.tv_retype_password)).setText(next);
        AppDriver.click(change.getView(), R.id.btn_confirm);
    }

    private static Activity logOut(Activity profile) {
        AppDriver.click(profile.getWindow().getDecorView(), R.id.btn_logout);
        AppDriver.click(dialog(profile, OKDismissDialogFragment.class).getView(), R.id.btn_ok);
        // Returns the screen the app shows once it restarts after logging out.
        return AppDriver.openAsUser(profile);
    }

    @Test
    public void aChangedPasswordIsTheOneThatSignsIn() {
        Activity profile = openProfile(AppDriver.signIn(PHONE, "123456"));
        changePassword(profile, "111111", "654321");
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(profile).contains("The current password is not correct"), 5000));
        // The server stores the password as an md5 hash, which stays the old one after a wrong
        // current password.
        assertEquals(Accounts.md5("123456"), user.md5);

        changePassword(profile, "123456", "654321");
        assertTrue(AppDriver.waitUntil(() -> Accounts.md5("654321").equals(user.md5), 5000));
        logOut(profile);
        // Signing in with the new password reaches the main screen.
        assertEquals(MainActivity.class, AppDriver.signIn(PHONE, "654321").getClass());
    }

    @Test
    public void logOutClearsTheLoginAndGoesBackToThePhoneScreen() {
        Activity start = logOut(openProfile(AppDriver.signIn(PHONE, "123456")));
        assertEquals(VerifyPhoneActivity.class, start.getClass());
        assertFalse(App.instance().getLoginState());
        // Log out clears both the login flag and the token, so a fresh launch opens the phone
        // screen again.
        assertEquals("", UserManager.getInstance().getToken());
        assertEquals(VerifyPhoneActivity.class, AppDriver.openAsUser(AppDriver.launch()).getClass());
    }

    @Test
    public void theLanguageRowOfThePhoneScreenRestartsInTheOtherLanguage() {
        Activity verify = AppDriver.openAsUser(AppDriver.launch());
        // The phone screen starts out in Vietnamese.
        assertTrue(AppDriver.visibleTexts(verify).contains("Nhập số điện thoại của bạn"));
        AppDriver.click(verify.getWindow().getDecorView(), R.id.txt_secondary_language);
        // Tapping the secondary-language row restarts the app, which must land on the same screen
        // in English.
        Activity again = AppDriver.openAsUser(verify);
        assertEquals(VerifyPhoneActivity.class, again.getClass());
        assertTrue(AppDriver.visibleTexts(again).contains("Enter your phone number"));
    }

    @Test
    public void theLanguageChosenInTheDrawerRestartsTheAppAndTravelsWithEachRequest() {
        Activity main = AppDriver.signIn(PHONE, "123456");
        ((NavigationView) main.findViewById(R.id.nvView)).getMenu().performIdentifierAction(R.id.item_language, 0);
        ListView languages = dialog(main, ChooseLanguagesDialog.class).getView().findViewById(R.id.rc_languages);
        // The dialog offers two languages, and position 1 is the one that switches the app to
        // English here.
        assertEquals(2, languages.getAdapter().getCount());
        languages.performItemClick(null, 1, 1);
        Activity again = AppDriver.openAsUser(main);
        assertEquals(MainActivity.class, again.getClass());
        assertEquals("About", ((NavigationView) again.findViewById(R.id.nvView)).getMenu().findItem(R.id.item_about).getTitle().toString());
        Activity about = drawer(again, R.id.item_about);
        assertTrue(AppDriver.waitUntil(() -> html(about.findViewById(R.id.wv_content)).contains("About VNTaxi"), 5000));
    }

    /** The count the inbox icon's badge shows. */
    private static String badge(Activity main) {
        MenuItem inbox = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.inbox);
        // Gives "" when the toolbar menu has no inbox item, so a wait simply keeps polling.
        if (inbox == null) return "";
        Object badge = ((LayerDrawable) inbox.getIcon()).findDrawableByLayerId(R.id.ic_badge);
        try {
            // The badge drawable keeps its text in a private field named "count", read here
            // through reflection; any reflection failure gives "".
            java.lang.reflect.Field count = badge.getClass().getDeclaredField("count");
            count.setAccessible(true);
            return (String) count.get(badge);
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    private static Activity openInbox(Activity main) {
        shadowOf(main).clickMenuItem(R.id.inbox);
        return AppDriver.follow(5000);
    }

    @Test
    public void theInboxListsMessagesAndOpeningOneMarksItReadAndLowersTheBadge() {
        for (int i = 1; i <= 3; i++) standIns.content.send(PHONE, "Tin " + i, "<p>Nội dung " + i + "</p>");
        Activity main = AppDriver.signIn(PHONE, "123456");
        // The badge counts all three messages as unread.
        assertTrue(AppDriver.waitUntil(() -> badge(main).equals("3"), 5000));

        Activity inbox = openInbox(main);
        RecyclerView list = inbox.findViewById(R.id.rc_messages);
        assertTrue(AppDriver.waitUntil(() -> list.getChildCount() == 3, 5000));
        // The newest message is listed first, with its unread marker showing.
        assertEquals("Tin 3", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_un_read).getVisibility());
        AppDriver.tap(list, 0);
        Activity detail = AppDriver.follow(5000);
        // The detail page shows the message body exactly as sent, with the message title in the
        // toolbar.
        assertTrue(AppDriver.waitUntil(() -> html(detail.findViewById(R.id.wv_content)).equals("<p>Nội dung 3</p>"), 5000));
        assertEquals("Tin 3", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle());

        // Pausing and resuming the main screen makes it fetch the count again, which must drop to
        // 2 after one message was read.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertTrue(AppDriver.waitUntil(() -> badge(main).equals("2"), 5000));
    }

    @Test
    public void theInboxLoadsEveryPageInTurn() {
        for (int i = 1; i <= 25; i++) standIns.content.send(PHONE, "Tin " + i, "<p>" + i + "</p>");
        RecyclerView list = openInbox(AppDriver.signIn(PHONE, "123456")).findViewById(R.id.rc_messages);
        assertTrue(AppDriver.waitUntil(() -> {
            // Each poll scrolls to the last loaded row, which asks for the next page, until all 25
            // messages are there.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 25;
        }, 10000));
        AppDriver.idle(100);
        // Position 24 holds "Tin 1", the oldest message, so the pages were appended in order.
        assertEquals("Tin 1", ((TextView) list.getLayoutManager().findViewByPosition(24).findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Walks the whole view tree and collects the HTML of every WebView that has loaded something,
     * because each tab's page sits in its own view under the pager.
     */
    private static List<String> pages(View root, List<String> out) {
        if (root instanceof WebView && !html((WebView) root).isEmpty()) out.add(html((WebView) root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) pages(((ViewGroup) root).getChildAt(i), out);
        return out;
    }

    @Test
    public void supportShowsItsThreeTabsFromTheServer() {
        Activity support = drawer(AppDriver.signIn(PHONE, "123456"), R.id.item_support);
        TabLayout tabs = support.findViewById(R.id.tabLayout);
        assertTrue(AppDriver.waitUntil(() -> tabs.getTabCount() == 3, 5000));
        // The tab titles come from the server in Vietnamese, the default language.
        assertEquals("Giới thiệu", tabs.getTabAt(0).getText().toString());
        assertEquals("Liên hệ", tabs.getTabAt(1).getText().toString());
        assertEquals("Câu hỏi thường gặp", tabs.getTabAt(2).getText().toString());
        // The support texts are stored per language code, each array holding the three tabs' pages
        // in order.
        String[] texts = standIns.content.support.get("vi");
        assertTrue(AppDriver.waitUntil(() -> pages(support.findViewById(R.id.viewPager), new ArrayList<>()).contains(texts[0]), 5000));
        // The second tab's page is already in the tree before it is selected, while the third
        // appears only after its tab is chosen.
        assertTrue(pages(support.findViewById(R.id.viewPager), new ArrayList<>()).contains(texts[1]));
        tabs.getTabAt(2).select();
        assertTrue(AppDriver.waitUntil(() -> pages(support.findViewById(R.id.viewPager), new ArrayList<>()).contains(texts[2]), 5000));
    }

    @Test
    public void aboutShowsTheServersTextAndOpensTheTermsOfUse() {
        Activity about = drawer(AppDriver.signIn(PHONE, "123456"), R.id.item_about);
        assertTrue(AppDriver.waitUntil(() -> html(about.findViewById(R.id.wv_content)).contains("Về VNTaxi"), 5000));
        AppDriver.click(about.getWindow().getDecorView(), R.id.txt_terms);
        Activity terms = AppDriver.follow(5000);
        assertEquals(TermAndCondition.class, terms.getClass());
        // The terms page must show exactly the server's Vietnamese terms text.
        assertTrue(AppDriver.waitUntil(() -> html(terms.findViewById(R.id.wv_content)).equals(standIns.content.terms.get("vi")), 5000));
    }
}
