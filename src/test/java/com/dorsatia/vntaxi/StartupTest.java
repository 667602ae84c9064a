package com.dorsatia.vntaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import com.dorsatia.vntaxi.activity.login.VerifyPhoneActivity;
import com.dorsatia.vntaxi.activity.splash.LoadActivity;
import com.dorsatia.vntaxi.activity.splash.requirepermission.RequirePermissionDialog;
import com.dorsatia.vntaxi.adapter.describle.DescribeAdapter;
import com.dorsatia.vntaxi.dialog.UpdateNewVersion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

/** The start as a new user meets it: version gate, permission prompt, phone screen. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private StandIns standIns;

    @Before
    public void setUp() throws Exception {
        standIns = StandIns.start();
    }

    @After
    public void tearDown() {
        AppDriver.finish();
        standIns.stop();
    }

    private Activity loadScreen() {
        AppDriver.launch();
        // Waits up to 2 s for the activity the launch starts; it must be the load screen.
        Activity load = AppDriver.follow(2000);
        assertTrue(load instanceof LoadActivity);
        return load;
    }

    private static boolean showing(Activity activity, Class<?> dialog) {
        // True if any open dialog is an instance of the given class, subclasses included.
        return AppDriver.dialogs(activity).stream().anyMatch(dialog::isInstance);
    }

    @Test
    public void newUserReachesThePhoneScreen() {
        Activity screen = AppDriver.openAsUser(AppDriver.launch());
        assertEquals(VerifyPhoneActivity.class, screen.getClass());
        assertTrue(AppDriver.visibleTexts(screen).contains(screen.getString(R.string.la_next)));
    }

    @Test
    public void aCameraAllowedEarlierStillLetsTheLocationBeAskedFor() {
        // The camera permission is granted before launch. The flow must still reach the phone
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(VerifyPhoneActivity.class, AppDriver.openAsUser(AppDriver.launch()).getClass());
    }

    /** The permission list rides in the dialog's arguments, which the system parcels to restore the dialog. */
    @Test
    public void thePermissionListSurvivesBeingParcelled() {
        Activity load = loadScreen();
        assertTrue(AppDriver.waitUntil(() -> showing(load, RequirePermissionDialog.class), 5000));
        // Takes the arguments of the first permission dialog found among the open dialogs.
        Bundle args = AppDriver.dialogs(load).stream().filter(RequirePermissionDialog.class::isInstance).findFirst().get().getArguments();
        Parcel parcel = Parcel.obtain();
        // The bundle is written and then read back from position 0. Without resetting the
        // position, the read would start at the end of the written data.
        parcel.writeBundle(args);
        parcel.setDataPosition(0);
        // The class loader of DescribeAdapter.ItemData is passed so the parcelled list items can
        // be rebuilt. Only the list's size is compared afterwards.
        Bundle restored = parcel.readBundle(DescribeAdapter.ItemData.class.getClassLoader());
        assertEquals(args.getParcelableArrayList(RequirePermissionDialog.ARG_DATA).size(),
                restored.getParcelableArrayList(RequirePermissionDialog.ARG_DATA).size());
    }

    @Test
    public void aNewerServerVersionOpensTheUpdateDialogAndStops() {
        standIns.backend.versionCode = 134;
        Activity load = loadScreen();
        assertTrue(AppDriver.waitUntil(() -> showing(load, UpdateNewVersion.class), 5000));
        AppDriver.idle(500);
        assertTrue(AppDriver.visibleTexts(load).contains("134"));
        // The version gate stops the start: no permission dialog is shown and no next activity is
        // started.
        assertTrue(!showing(load, RequirePermissionDialog.class));
        assertNull(AppDriver.follow(0));
    }

    @Test
    public void serverDownShowsRetryAndRetrySucceedsOnceItIsUp() throws Exception {
        // The backend is down before launch, so the load screen's notify view must turn visible.
        standIns.backend.stop();
        Activity load = loadScreen();
        View notify = load.findViewById(R.id.notify);
        assertTrue(AppDriver.waitUntil(() -> notify.getVisibility() == View.VISIBLE, 5000));

        // Once the backend is back, retry continues the normal path to the permission dialog and
        // then the phone screen.
        standIns.backend.start();
        load.findViewById(R.id.btn_retry).performClick();
        assertTrue(AppDriver.waitUntil(() -> showing(load, RequirePermissionDialog.class), 5000));
        assertEquals(VerifyPhoneActivity.class, AppDriver.openAsUser(load).getClass());
    }
}
