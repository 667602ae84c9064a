/*
 * Runs the client's main screen: a toolbar with an inbox badge, a navigation drawer, a
 * service-type spinner and a content area whose fragment follows the trip status pushed by the
 * shared TaxiSocket. When the socket reports ready, the activity registers its status, response,
 * advertisement, notify and sign-out listeners and then authenticates. Trip data from response
 * events is cached in fields so the status fragments built later receive it. A broadcast receiver,
 * registered in onStart and unregistered in onStop, connects or disconnects the socket as the
 * network comes and goes. The fused provider supplies a location once permission exists, and
 * ResetApp together with the lifecycle can send the user back to the splash screen.
 */
package com.dorsatia.vntaxi.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.otto.Subscribe;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.activity.fixed_tour.FixedTourActivity;
import com.dorsatia.vntaxi.activity.payment.listpay.ListPaymentActivity;
import com.dorsatia.vntaxi.activity.promotion.PromotionActivity;
import com.dorsatia.vntaxi.activity.splash.LoadActivity;
import com.dorsatia.vntaxi.adapter.ServiceSpinAdapter;
import com.dorsatia.vntaxi.advertisement.modal.ItemAdvertisement;
import com.dorsatia.vntaxi.advertisement.ui.ListAdsDialogFragment;
import com.dorsatia.vntaxi.advertisement.ui.OnAdsViewedListener;
import com.dorsatia.vntaxi.broadcast.MyServiceBroadcast;
import com.dorsatia.vntaxi.core.BaseActivity;
import com.dorsatia.vntaxi.databaseHelper.AdvertisementTable;
import com.dorsatia.vntaxi.databaseHelper.MessageInboxTable;
import com.dorsatia.vntaxi.dialog.ChooseLanguagesDialog;
import com.dorsatia.vntaxi.dialog.NotFoundDriverDialog;
import com.dorsatia.vntaxi.dialog.builder.NotifyDialog;
import com.dorsatia.vntaxi.fragment.FreeStateFragment;
import com.dorsatia.vntaxi.fragment.StatusCompleteFragment;
import com.dorsatia.vntaxi.fragment.StatusOneFragment;
import com.dorsatia.vntaxi.fragment.StatusServingFragment;
import com.dorsatia.vntaxi.fragment.StatusZeroFragment;
import com.dorsatia.vntaxi.global.Constants;
import com.dorsatia.vntaxi.global.app.App;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.global.user.UserManager;
import com.dorsatia.vntaxi.models.Address;
import com.dorsatia.vntaxi.models.Language;
import com.dorsatia.vntaxi.models.Message.AroundStatusOne;
import com.dorsatia.vntaxi.models.Message.AroundStatusServing;
import com.dorsatia.vntaxi.models.Message.CompletedDataResponse;
import com.dorsatia.vntaxi.models.NotificationEvent;
import com.dorsatia.vntaxi.models.NotifyModal;
import com.dorsatia.vntaxi.models.Province;
import com.dorsatia.vntaxi.models.ServiceTaxiModal;
import com.dorsatia.vntaxi.network.Service.api.request.ListInboxRequest;
import com.dorsatia.vntaxi.network.Service.api.request.UpdateFcmRequest;
import com.dorsatia.vntaxi.network.Service.api.response.ListInboxResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;
import com.dorsatia.vntaxi.network.Socket.TaxiSocket;
import com.dorsatia.vntaxi.network.Socket.TaxiSocketListener;
import com.dorsatia.vntaxi.utils.LocaleHelper;
import com.dorsatia.vntaxi.utils.ResetApp;
import com.dorsatia.vntaxi.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the socket's ready callback (TaxiSocketReady), its client-notify listener (onNotify) and
 * its sign-out listener (onSignOut).
 */
public class MainActivity extends BaseActivity implements TaxiSocket.TaxiSocketCallBack, TaxiSocketListener.OnClientNotifyListener, TaxiSocketListener.OnSignOutListener {

    private final String TAG = "MainActivity";
    /**
     * Preference keys under which onNotification stores the last socket notification id and text
     * in this activity's private preferences.
     */
    public static final String MESSAGEID = "MESSAGEID";
    public static final String MESSAGE = "MESSAGE";
    /**
     * Smallest displacement, in meters, that a new fused location must move before it is reported.
     */
    private static final float DISPLACEMENT = 10.f;
    /**
     * Set to 1 when the drawer's advertisement item asks the socket for ads, or when a received ad
     * has data_type "1". setUpAds then shows the dialog even if no unseen ad is left.
     */
    int type_ads_show = 0;

    /**
     * Request code passed with the fine-location request; onRequestPermissionsResult does not
     * compare against it.
     */
    private static final int REQUEST_LOCATION = 101;
    @BindView(R.id.sp_service)
    Spinner spService;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private Address mFromAddress;
    private Address mToAddress;
    private LatLng myLocation;
    private FusedLocationProviderClient locationProvider;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    /**
     * Update intervals in milliseconds for the fused location request.
     */
    private static final long UPDATE_INTERVAL = 1000;
    private static final long FATEST_INTERVAL = 1000;
    private CompletedDataResponse completedData;
    /**
     * Stays null until onCreateOptionsMenu inflates the menu, so every badge refresh checks it
     * first.
     */
    private MenuItem mItemInbox;
    //Socket
    TaxiSocket mTaxiSocket = TaxiSocket.getInstance();
    /**
     * True while a FreeStateFragment sits under the current screen. A STATUS0 screen is then added
     * on top with a back-stack entry, and a cancel pops back to the free screen instead of
     * building a new one.
     */
    boolean makeFreeRestore;
    private MainApp mainApp = MainApp.instance();
    /**
     * Last status applied to the content area; a repeated status is ignored so the same fragment
     * is not rebuilt.
     */
    TaxiSocket.STATUS appStatus;
    /**
     * Fragment last placed in fl_Content; onResume checks whether it is a FreeStateFragment before
     * resetting the app.
     */
    Fragment currentFragment;
    /**
     * Listeners told about the selected service type. They are called in registration order, and a
     * listener added twice is called twice.
     */
    ArrayList<TypeServiceListener> typeServiceChanges = new ArrayList<>();
    private PowerManager.WakeLock mWakeLock;
    private Province mProvince;
    /**
     * Set by onSignOut; onPause runs the sign-out again whenever it is set.
     */
    private boolean mSiginOut = false;
    /**
     * Set when ResetApp fires while the screen is off, or when a trip is cancelled without a free
     * screen to return to. The next onResume then goes back to the splash screen if the free-state
     * fragment is showing.
     */
    private boolean mAllowResetApp = false;
    /**
     * Kept up to date by the receiver so the no-internet dialog's button can tell whether the
     * network has come back.
     */
    private boolean isNetworkAvailable = false;
    /**
     * Reacts to connectivity broadcasts by tying the socket connection and the no-internet dialog
     * to the network state.
     */
    MyServiceBroadcast broadcast = new MyServiceBroadcast() {
        @Override
        protected void onNetworkListen(boolean isConnect) {
            if (isConnect) {
                isNetworkAvailable = true;
                // Connects only when the socket is not already connected, so repeated connectivity
                // broadcasts do not open a second connection.
                if (!mTaxiSocket.isConnect()) {
                    mTaxiSocket.connect();
                }
                // Dialog calls are skipped while the activity is finishing, because its window may
                // already be going away.
                if (!isFinishing()) {
                    hideNotifyDialog();
                }
            } else {
                isNetworkAvailable = false;
                if (mTaxiSocket != null) {
                    mTaxiSocket.disconnect();
                }
                if (!isFinishing()) {
                    // The retry button only closes the dialog once isNetworkAvailable is true
                    // again; while offline, pressing it leaves the dialog up.
                    showNotifyDialog(getString(R.string.notification), getString(R.string.mesage_no_internet), getString(R.string.tryagain), new NotifyDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(NotifyDialog dialog) {
                            if (isNetworkAvailable) {
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
        }

        // GPS provider changes are received but not acted on.
        @Override
        protected void onGpsListen(boolean isConnect) {

        }
    };

    public MainActivity() {
    }

    public Address getFromAddress() {
        return mFromAddress;
    }

    public Address getToAddress() {
        return mToAddress;
    }

    public void addOnTypeServiceChange(TypeServiceListener listener) {
        typeServiceChanges.add(listener);
    }

    public void removeOnTypeServiceChange(TypeServiceListener listener) {
        typeServiceChanges.remove(listener);
    }

    /**
     * Spinner position p becomes service type p + 1: the first entry gives 1 and the second gives
     * 2.
     */
    public void updateTypeRouteService(int status) {
        for (TypeServiceListener listener : typeServiceChanges) {
            listener.onServiceChange(status);
        }
    }

    /**
     * Keeps the existing instance when the new province is equal by equals, and stores the new one
     * only when it differs or none is set.
     */
    public void setProvince(Province province) {
        if (this.mProvince == null || !this.mProvince.equals(province)) {
            this.mProvince = province;
        }
    }

    /**
     * Listens for connectivity changes and for location providers being switched on or off. Must
     * be paired with the unregisterReceiver in onStop, since each onStart registers again.
     */
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        intentFilter.setPriority(999);
        registerReceiver(broadcast, intentFilter);
    }

    /**
     * Fills the spinner with two fixed service entries and forwards the chosen position to the
     * type-service listeners.
     */
    private void setUpTaxiService() {
        ArrayList<ServiceTaxiModal> modals = new ArrayList<>();
        modals.add(new ServiceTaxiModal("Thông thường", R.drawable.ic_car_white));
        modals.add(new ServiceTaxiModal("Tuyến cố định", R.drawable.ic_distance));
        ServiceSpinAdapter spinAdapter = new ServiceSpinAdapter(this);
        spinAdapter.updateData(modals);
        spService.setAdapter(spinAdapter);
        spService.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateTypeRouteService(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected int idLayoutRes() {
        return R.layout.main_activity;
    }

    @Override
    protected void initializePresenter(Bundle savedInstanceState) {

    }

    /**
     * setUpToolBar must run before setUpActionBar, because getSupportActionBar only returns the
     * toolbar once setSupportActionBar has been called. The socket callback is set first so a
     * ready event is delivered here.
     */
    @Override
    protected void onCreateView() {
        super.onCreateView();
        mTaxiSocket.setOnTaxiCallBack(this);
        setUpToolBar();
        setUpDrawerLayout();
        setUpActionBar();
        setUpGoogleService();
        setVersion();
        setUpTaxiService();
        if (getIntent().getExtras() != null) {
            String message = getIntent().getStringExtra("message_body");

            if (!TextUtils.isEmpty(message)) {
                Log.d(TAG, "Notification Message " + message);
            }
        }
        setResetAppCallback();
        // Subscribed with no observer, so the token update's result and any error are ignored.
        TaxiApiService.instance().updateFcmToken(new UpdateFcmRequest(MainApp.instance().getToken(), MainApp.instance().getOldToken())).subscribe();
        // Subscribes this device to one messaging topic per company and one per client id.
        FirebaseMessaging.getInstance().subscribeToTopic("client_topic_" + MainApp.instance().getCompanyId());
        FirebaseMessaging.getInstance().subscribeToTopic("client_id_" + UserManager.getInstance().getClientId());
    }

    /**
     * Records the fragment as current and swaps it into fl_Content. The commit ignores saved state
     * so it does not throw after onSaveInstanceState.
     */
    private void replaceCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_Content, currentFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * ResetApp is started in onPause and stopped in onResume. If it fires while the screen is off,
     * only a flag is set here; the reset itself happens in the next onResume.
     */
    private void setResetAppCallback() {
        ResetApp.getInstance().setCallback(new ResetApp.ResetAppCallback() {
            @Override
            public void onReset() {
                PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                // isInteractive exists from API 20; older devices fall back to isScreenOn.
                boolean isScreenOn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH
                        ? powerManager.isInteractive() : powerManager.isScreenOn(); // check if screen is on
                if (!isScreenOn) {
                    mAllowResetApp = true;
                }
            }
        });
    }

    /**
     * Public entry so other screens can refresh the inbox badge; does nothing before the menu
     * exists.
     */
    public void reloadMessageInbox() {
        if (mItemInbox != null) {
            onCheckMessageInbox(mItemInbox);
        }
    }

    /**
     * Fetches the first page of the inbox and badges the icon with the number of entries whose ids
     * are not yet in MessageInboxTable. For example, 5 entries of which 2 are stored give a badge
     * of 3.
     */
    private void onCheckMessageInbox(MenuItem item) {
        ListInboxRequest request = new ListInboxRequest("1");
        TaxiApiService.instance().fetchInbox(request).subscribe(new Observer<ListInboxResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ListInboxResponse response) {
                if (response.getData() != null) {
                    int total = 0;
                    for (int i = 0; i < response.getData().size(); i++) {
                        boolean isExist = MessageInboxTable.getInstance(MainActivity.this)
                                .checkExist(Integer.parseInt(response.getData().get(i).getId()));
                        if (!isExist) {
                            total++;
                        }
                    }
                    // The cast requires the inbox menu icon to be a LayerDrawable, which
                    // Utils.setBadgeCount draws the count onto.
                    LayerDrawable icon = (LayerDrawable) item.getIcon();
                    Utils.setBadgeCount(MainActivity.this, icon, total);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The loading indicator is hidden on both error and completion, so it does not
                // stay up after a failed fetch.
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    /**
     * Shows the version label followed by a colon and the package's versionName; a missing package
     * only logs the exception.
     */
    private void setVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = packageInfo.versionName;
            String textVersion = getString(R.string.version) + ": " + version;
            tvVersion.setText(textVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks Play Services, shows any notification text carried by the launching intent, refreshes
     * the badge and stops the reset timer. The app is reset only when a reset was flagged and the
     * free-state fragment is showing, so an active trip screen is never torn down here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkGoogleServiceAvailable();
        // The NOTIFICATION extra is put there by showNotification when the user taps a
        // notification.
        String message = getIntent().getStringExtra(Constants.NOTIFICATION);
        if (!TextUtils.isEmpty(message)) {
            showNotifyDialog(getString(R.string.notification), message, null);
        }
        if (mItemInbox != null) {
            onCheckMessageInbox(mItemInbox);
        }
        ResetApp.getInstance().stop();
        if (!mAllowResetApp) {
            return;
        }
        if (currentFragment instanceof FreeStateFragment) {
            TaxiSocket.destroy();
            goBackSlashScreen();
        }
    }

    /**
     * Repeats a pending sign-out and starts the ResetApp timer that onResume stops again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mSiginOut) {
            siginOut();
        }
        ResetApp.getInstance().start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Reconnects the socket each time the activity becomes visible, then registers the receiver
     * that onStop removes.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mTaxiSocket != null && !mTaxiSocket.isConnect()) {
            mTaxiSocket.connect();
        }
        registerBroadcast();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(broadcast);
    }

    /**
     * Only asks for the location permission; location updates themselves start in onPostCreate or
     * in onRequestPermissionsResult.
     */
    private void setUpGoogleService() {
        onRequireGPSPermission();
    }

    private void setUpActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // Replaces the home-as-up arrow with the menu icon; pressing it opens the drawer in
        // onOptionsItemSelected.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        drawerToggle = setupDrawerToggle();
        drawerLayout.setDrawerListener(drawerToggle);
    }

    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    private void setUpDrawerLayout() {
        drawerLayout = findViewById(R.id.left_drawer_layout);
        NavigationView nvView = findViewById(R.id.nvView);
        // Both states map to the same color, so drawer item text and icons keep one color whether
        // enabled or pressed.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{android.R.attr.state_pressed}  // pressed
        };

        int[] colors;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            colors = new int[]{
                    getColor(R.color.textMainMenuColor),
                    getColor(R.color.textMainMenuColor)
            };
        } else {

            colors = new int[]{
                    getResources().getColor(R.color.textMainMenuColor),
                    getResources().getColor(R.color.textMainMenuColor)
            };

        }

        ColorStateList myList = new ColorStateList(states, colors);
        nvView.setItemTextColor(myList);
        nvView.setItemIconTintList(myList);
        setUpDrawerContent(nvView);
    }

    private void setUpDrawerContent(NavigationView nvView) {
        nvView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        selectedMenuItem(menuItem);
                        return true;
                    }
                }
        );
    }

    /**
     * Opens the chosen drawer screen. Language, promotion and advertisement are handled in place
     * and return early; an unknown id does nothing. Of the plain screen entries only the
     * fixed-tour one closes the drawer.
     */
    private void selectedMenuItem(MenuItem menuItem) {
        Intent intent = null;
        switch (menuItem.getItemId()) {
            case R.id.item_about:
                intent = new Intent(this, AboutActivity.class);
                break;
            case R.id.item_fixed_tour:
                intent = new Intent(this, FixedTourActivity.class);
                drawerLayout.closeDrawers();
                break;
            case R.id.item_profile:
                intent = new Intent(this, ProfileActivity.class);
                break;
            case R.id.item_history:
                intent = new Intent(this, HistoryActivity.class);
                break;
            case R.id.item_support:
                intent = new Intent(this, SupportActivity.class);
                break;
            case R.id.item_pay_method:
                intent = new Intent(this, ListPaymentActivity.class);
                break;
            case R.id.item_language: {
                onSelectLanguage();
                return;
            }
            case R.id.item_promotion:
                startActivityForResult(new Intent(this, PromotionActivity.class),
                        Constants.Code.PROMOTION_CODE);
                drawerLayout.closeDrawers();
                return;
            case R.id.item_advertisement: {
                type_ads_show = 1;
                // The ad list comes back through the advertisement listener set in setUpAds; the
                // flag set first makes that listener show the dialog even when every ad was
                // already seen.
                mTaxiSocket.sendRequestAdvertisement(1);
                drawerLayout.closeDrawers();
                return;
            }
        }

        if (intent != null) {
            startActivity(intent);
            menuItem.setCheckable(true);
        }
    }

    /**
     * Choosing the current language only closes the dialog. Another choice stores it, applies the
     * locale and restarts the app through the launcher intent, destroying the socket first so the
     * new process state starts fresh.
     */
    private void onSelectLanguage() {
        ChooseLanguagesDialog chooseLanguagesDialog = new ChooseLanguagesDialog();
        chooseLanguagesDialog.show(getSupportFragmentManager(), "laguage_dialog");
        chooseLanguagesDialog.setItemLanguageListener(new ChooseLanguagesDialog.ILanguageSelected() {
            @Override
            public void OnLanguageSelected(Language language) {
                if (MainApp.instance().getLanguage().equals(language)) {
                    chooseLanguagesDialog.dismiss();
                } else {
                    if (mainApp == null) {
                        mainApp = MainApp.instance();
                    }
                    mainApp.getApp().setLanguage(new Language(language.getName(), language.getMeta(), language.getFlag()));
                    LocaleHelper.setLocale(MainActivity.this, language.getMeta());
                    Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    TaxiSocket.destroy();
                    MainActivity.this.finish();
                    MainActivity.this.startActivity(mStartActivity);
                }
            }
        });
    }

    private void setUpToolBar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    /**
     * Resets the inbox badge to 0 and then fetches the real count, so a stale count is not shown
     * while the request runs.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        mItemInbox = menu.findItem(R.id.inbox);
        LayerDrawable icon = (LayerDrawable) mItemInbox.getIcon();
        Utils.setBadgeCount(this, icon, 0);
        onCheckMessageInbox(mItemInbox);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance at the item; if it consumes it, nothing else
        // runs.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        int id = item.getItemId();

        switch (id) {
            case R.id.wallet:
                // Wallet falls through to super after starting the payment list, while inbox and
                // home return true themselves.
                startActivity(new Intent(this, ListPaymentActivity.class));
                break;
            case R.id.inbox:
                startActivity(new Intent(this, InboxActivity.class));
                return true;
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Syncs the drawer indicator after restore, then starts location updates, which return early
     * while no location permission is granted.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
        requireLocationUpdate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }


    /**
     * When Play Services is missing or outdated, shows Google's error dialog with request code 10.
     * The dialog cannot be cancelled, so the user must act on it.
     */
    private int checkGoogleServiceAvailable() {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (status != ConnectionResult.SUCCESS) {
            Dialog dialog = GoogleApiAvailability.getInstance()
                    .getErrorDialog(this, status, 10);
            dialog.setCancelable(false);
            dialog.show();
        }
        return status;
    }

    public LatLng getMyLocation() {
        return myLocation;
    }

    /**
     * Builds the request, callback and provider once and reuses them on later calls. The callback
     * stores the newest location and then removes its own updates, so each call yields one fix;
     * calling again, as onRequestPermissionsResult does, starts a new one.
     */
    public void requireLocationUpdate() {
        if (locationRequest == null) {
            locationRequest = new LocationRequest();
            locationRequest.setInterval(UPDATE_INTERVAL);
            locationRequest.setFastestInterval(FATEST_INTERVAL);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setSmallestDisplacement(DISPLACEMENT);
        }
        if (locationCallback == null) {
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    Log.d("requireLocationUpdate", "requireLocationUpdate");
                    // In a batch of several locations the last one wins, since each overwrites
                    // myLocation.
                    for (Location location : locationResult.getLocations()) {
                        myLocation = new LatLng(location.getLatitude(),
                                location.getLongitude());
                        locationProvider.removeLocationUpdates(locationCallback);
                    }
                }
            };

        }
        if (locationProvider == null) {
            locationProvider = new FusedLocationProviderClient(this);
        }
        // Without a location permission the request throws a SecurityException; updates start
        // from onRequestPermissionsResult once it is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationProvider.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    /**
     * All response and status listeners are registered before Authenticate, so events that follow
     * authentication already have handlers. Ads, notify and sign-out listeners are set afterwards.
     */
    @Override
    public void TaxiSocketReady() {
        onListenSocket();
        onStatusListen2();
        mTaxiSocket.Authenticate();
        setUpAds();
        setNotify();
        setOnSignout();
    }

    private void setOnSignout() {
        mTaxiSocket.setOnSignOutListener(this);
    }

    private void setNotify() {
        mTaxiSocket.setClientNotifyListener(this);
    }

    /**
     * Keeps every ad with data_type "1" and every other ad not yet in AdvertisementTable. For
     * example, ads A (type "1") and B (unseen, other type) are both kept, and the flag ends at 0
     * because B came last.
     */
    private void setUpAds() {
        mTaxiSocket.setAdvertisementListener(new TaxiSocketListener.AdvertisementListener() {
            @Override
            public void onAdsResponse(List<ItemAdvertisement> list) {
                List<ItemAdvertisement> listTemp = new ArrayList<>();
                for (ItemAdvertisement ads : list) {
                    if (!TextUtils.isEmpty(ads.data_type) && ads.data_type.equals("1")) {
                        type_ads_show = 1;
                        listTemp.add(ads);
                    } else {
                        boolean isExist = AdvertisementTable.isExist(ads.id);
                        if (!isExist) {
                            type_ads_show = 0;
                            listTemp.add(ads);
                        }
                    }
                }
                // With nothing kept the dialog still opens if the flag is 1, as after a request
                // from the drawer.
                if (type_ads_show == 1 || listTemp.size() > 0) {
                    ListAdsDialogFragment listAdsDialogFragment = ListAdsDialogFragment.newInstance(listTemp);
                    listAdsDialogFragment.setOnAdsViewedListener(new OnAdsViewedListener() {
                        @Override
                        public void onViewed(ItemAdvertisement ads) {
                            // Each viewed ad is saved, so an ad without data_type "1" is left out
                            // of later lists.
                            AdvertisementTable.save(ads);
                        }
                    });
                    listAdsDialogFragment.show(getSupportFragmentManager(), "ListAdsDialogFragment");
                }
            }
        });
    }

    // Back must be pressed twice within 5 seconds to exit
    int countExist = 0;
    /**
     * Created on the first back press, on the thread that handles it, and then reused.
     */
    Handler hBackPress;
    /**
     * Clears the back-press count when the 5 second window ends.
     */
    Runnable rResetKey = new Runnable() {
        @Override
        public void run() {
            countExist = 0;
        }
    };

    /**
     * Maps each socket status to the content fragment. STATUS_FREE shows the free screen. STATUS0
     * goes over it on the back stack when it is present, or replaces the content otherwise.
     * STATUS_ACCEPT, STATUS_SERVING and STATUS_COMPLETE build their screens from the data cached
     * by the response events. STATUS_CANCEL_TRIP returns to the free screen.
     */
    private void onStatusListen2() {
        mTaxiSocket.setStatusListener(new TaxiSocket.StatusListener2() {
            @Override
            public void onStatus(TaxiSocket.STATUS status) {

                // A null or unchanged status leaves both appStatus and the screen as they are.
                if (status != appStatus) {
                    if (status != null) {
                        appStatus = status;
                        // The transaction is created before the switch, so statuses with no case,
                        // or a cancel that pops the back stack, commit an empty transaction.
                        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        switch (status) {
                            case STATUS_FREE:
                                currentFragment = FreeStateFragment.newInstance();
                                transaction.replace(R.id.fl_Content, currentFragment);
                                makeFreeRestore = true;
                                break;
                            case STATUS0:
                                currentFragment = StatusZeroFragment.newInstance();
                                if (makeFreeRestore) {
                                    transaction.add(R.id.fl_Content, currentFragment);
                                    transaction.addToBackStack(null);
                                } else {
                                    transaction.replace(R.id.fl_Content, currentFragment);
                                }
                                break;
                            case STATUS_ACCEPT:
                                // Uses whatever onAccept last cached; it is still null if no
                                // accept data has arrived.
                                currentFragment = StatusOneFragment.newInstance(aroundStatusOne);
                                transaction.replace(R.id.fl_Content, currentFragment);
                                makeFreeRestore = false;
                                break;
                            case STATUS_SERVING:
                                currentFragment = StatusServingFragment.newInstance(aroundStatusServing);
                                transaction.replace(R.id.fl_Content, currentFragment);
                                makeFreeRestore = false;
                                break;
                            case STATUS_COMPLETE:
                                currentFragment = StatusCompleteFragment.newInstance(completedData);
                                transaction.replace(R.id.fl_Content, currentFragment);
                                makeFreeRestore = false;
                                break;
                            case STATUS_CANCEL_TRIP:
                                // Vibrates for 500 ms to signal the cancellation.
                                Utils.vibrate(MainActivity.this, 500);
                                if (makeFreeRestore) {
                                    // Popping removes the STATUS0 overlay added on top of the free
                                    // screen, which shows again.
                                    getSupportFragmentManager().popBackStack();
                                } else {
                                    mAllowResetApp = true;
                                    currentFragment = FreeStateFragment.newInstance();
                                    transaction.replace(R.id.fl_Content, currentFragment);
                                }
                                break;
                            default:
                                break;
                        }
                        // The status callback may run off the main thread, so the commit is posted
                        // to the UI thread. The commit ignores saved state, so a status change that
                        // arrives after onSaveInstanceState still updates the screen; it is not
                        // synchronous, as the STATUS0 overlay goes on the back stack.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                transaction.commitAllowingStateLoss();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Only fine location is requested. Location updates start in onPostCreate when a location
     * permission is already granted, else in onRequestPermissionsResult once it is.
     */
    private void onRequireGPSPermission() {
        int permissionStatus = ActivityCompat.checkSelfPermission(this
                , Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            String[] permission = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
            ActivityCompat.requestPermissions(this,
                    permission, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Either this screen's request or the home fragment's may be the one granting location.
        requireLocationUpdate();
    }

    /**
     * Both title setters post to the UI thread, so socket callbacks may call them from any thread.
     * They require a toolbar_title view in the layout.
     */
    private void setToolBarTitle(final int titleRes) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((TextView) findViewById(R.id.toolbar_title)).setText(getString(titleRes));
            }
        });
    }

    private void setToolBarTitle(final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((TextView) findViewById(R.id.toolbar_title)).setText(title);
            }
        });
    }

    /**
     * Handles the socket's trip events: a cancel shows a dialog, a notification is stored, and
     * accept, serving and completed data are cached for the status fragments.
     */
    private void onListenSocket() {
        mTaxiSocket.setResponseEvent(new TaxiSocket.IResponseEvent() {
            @Override
            public void onCancelTrip(String trip_id, String message, String reason) {
                NotFoundDriverDialog notFoundDriverDialog = NotFoundDriverDialog.newInstance(message);
                // Tells the socket the trip is finished only after the user dismisses the dialog.
                notFoundDriverDialog.addOnDismissCallBack(() -> mTaxiSocket.sendFinish(trip_id, null));
                // Showing a dialog fragment can throw once state is saved; the exception is
                // swallowed and the dialog is simply not shown.
                try {
                    notFoundDriverDialog.show(getSupportFragmentManager(), "notifyDialog");
                } catch (Exception e) {
                }
            }

            @Override
            public void onNotification(String messageId, String messageValue) {
                // The editor is applied after each put, so each value is written on its own.
                SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
                editor.putString(MESSAGEID, messageId).apply();
                editor.putString(MESSAGE, messageValue).apply();
                if (!TextUtils.isEmpty(messageId)) {
                    // A non-empty id that is not a decimal integer makes parseInt throw here.
                    int notificationId = Integer.parseInt(messageId);
                }
            }

            @Override
            public void onServing(AroundStatusServing data) {
                aroundStatusServing = data;
            }

            @Override
            public void onAccept(AroundStatusOne data) {
                aroundStatusOne = data;
            }

            @Override
            public void onCompleted(CompletedDataResponse data) {
                completedData = data;
            }
        });
    }

    /**
     * Written by the response events and read when the matching status fragment is built; both
     * fields stay null until their event arrives.
     */
    AroundStatusServing aroundStatusServing = null;
    AroundStatusOne aroundStatusOne = null;


    /**
     * The first press counts 1, shows a toast and posts a reset for 5000 ms later. A second press
     * before that reset makes the count 2, which destroys the socket and finishes. Because each
     * press posts another reset without removing the earlier one, the window is measured from the
     * first press.
     */
    @Override
    public void onBackPressed() {
        try {
            countExist++;
            if (countExist > 1) {
                TaxiSocket.destroy();
                finish();
            } else {
                showToast(getString(R.string.press_againt_to_exist).toUpperCase());
            }
            if (hBackPress == null) {
                hBackPress = new Handler();
            }
            hBackPress.postDelayed(rResetKey, 5000);
        } catch (Exception e) {

        }
    }

    /**
     * Disconnects the socket and clears the shared province, both addresses and the selected
     * request before the base class is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mTaxiSocket != null && mTaxiSocket.isConnect()) {
            mTaxiSocket.disconnect();
        }
        // A new empty Province is stored rather than null.
        App.instance().setProvince(new Province());
        setFromAddress(null);
        setToAddress(null);
        MainApp.instance().getApp().setRequestSelected(null);
        super.onDestroy();
    }

    /**
     * Posts a system notification using the parsed message id, so a repeated id replaces its
     * earlier notification. It then shows the same text in a dialog on the UI thread and ignores
     * failures there.
     */
    @Override
    public void onNotify(NotifyModal data) {
        // messageid must be a decimal integer; any other value makes parseInt throw before
        // anything is shown.
        showNotification(Integer.parseInt(data.messageid), data.message);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    showNotifyDialog(getString(R.string.notification), data.message, null);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Tapping the notification reopens MainActivity with the text in the NOTIFICATION extra, which
     * onResume shows in a dialog.
     */
    public void showNotification(int notificationId, String message) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(MainActivity.this);
        mBuilder.setSmallIcon(R.drawable.ic_logo_100px);
        mBuilder.setContentTitle(getString(R.string.notification));
        mBuilder.setContentText(message);
        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.putExtra(Constants.NOTIFICATION, message);
        // A time-based action makes each intent differ under Intent.filterEquals, so every
        // notification gets its own PendingIntent instead of overwriting the previous one's extra.
        resultIntent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 1, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(notificationId, mBuilder.build());
    }

    /**
     * Otto event handler that shows the event's message unless the activity is finishing.
     */
    @Subscribe
    public void onNotificationReceiver(NotificationEvent event) {
        if (!isFinishing()) {
            showNotifyDialog(getString(R.string.notification), event.message, null);
        }
    }

    /**
     * Signs out at once unless finishing; the flag makes onPause repeat the sign-out.
     */
    @Override
    public void onSignOut() {
        mSiginOut = true;
        if (!isFinishing()) {
            siginOut();
        }
    }

    /**
     * Marks the user logged out, destroys the socket and sends the user to the splash screen.
     */
    private void siginOut() {
        App.instance().setLoginSate(false);
        TaxiSocket.destroy();
        goBackSlashScreen();
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes every activity in the task, this one included, so
     * the splash screen becomes the only screen.
     */
    private void goBackSlashScreen() {
        Intent intent = new Intent(MainActivity.this, LoadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Also called with null from onDestroy to clear the trip's start address.
     */
    public void setFromAddress(Address mFromAddress) {
        this.mFromAddress = mFromAddress;
    }

    /**
     * Also called with null from onDestroy to clear the trip's destination.
     */
    public void setToAddress(Address mToAddress) {
        this.mToAddress = mToAddress;
    }


}
