/*
 * Sets up the process-wide application object and serves as a single access point for company,
 * user, app and locale data held by the Company, App and UserManager singletons. onCreate records
 * the static instance, builds the Dagger graph, injects this object, then installs the font
 * interceptor and a global RxJava error handler. getAllAppInfo bundles the identifying values into
 * one JSONObject. Firebase push tokens are kept in a private SharedPreferences file that stores
 * the current token and the one before it.
 */
package com.dorsatia.vntaxi.global.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.dagger.di.TaxiClientGraphComponent;
import com.dorsatia.vntaxi.global.Domain;
import com.dorsatia.vntaxi.global.app.App;
import com.dorsatia.vntaxi.global.company.Company;
import com.dorsatia.vntaxi.global.user.UserManager;
import com.dorsatia.vntaxi.models.Language;
import com.dorsatia.vntaxi.utils.LocaleHelper;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class MainApp extends MultiDexApplication {
    private static final String TAG = "MainApp";

    /**
     * Filled by component().inject in onCreate; it stays null until then, so initCalligraphy must
     * run after injection.
     */
    @Inject
    CalligraphyConfig mCalligraphyConfig;
    /**
     * Set once by buildGraphComponent; component() returns null if called before onCreate has run.
     */
    static TaxiClientGraphComponent graph;
    private static MainApp instance;


    /**
     * Returns null until onCreate assigns it. UserManager.getInstance passes this value as its
     * Context, so it depends on onCreate having run.
     */
    public static MainApp instance() {
        return instance;
    }

    public Domain domainIns;

    /**
     * Reads each value live from the singletons, so the result reflects their state at call time.
     * Any JSONException makes the whole method return null. Because put with a null value removes
     * the key, a missing phone or language meta leaves that key out rather than failing.
     */
    public JSONObject getAllAppInfo() {


        JSONObject params = new JSONObject();

        try {
            Company company = Company.instance();

            params.put("company", company.getCompanyId());
            params.put("phone", UserManager.getInstance().getPhone());
            params.put("language", App.instance().getLanguage().getMeta());
            params.put("android_id", App.instance().getAndroidId());

            params.put("apptype_id", company.getAppType());
            params.put("service_id", company.getServiceId());
            params.put("version_id", App.instance().getVersionId());
            params.put("province_id", MainApp.instance().getProvinceId());
            params.put("client_id", UserManager.getInstance().getClientId());

        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }

        Log.d("getInfo", params.toString());

        return params;
    }

    public String companyId() {
        return Company.instance().getCompanyId();
    }

    public String getPhone() {


        return UserManager.getInstance().getPhone();
    }
    /**
     * Yields an empty string when App has no province. Otherwise the numeric id is turned into
     * text, for example 12 becomes "12".
     */
    public String getProvinceId() {
        if (App.instance().getProvince() == null ) {
            return "";
        }

        return String.valueOf(App.instance().getProvince().province_id);
    }

    public UserManager getUserManager() {
        return UserManager.getInstance();
    }

    public Language getLanguage() {
        return App.instance().getLanguage();
    }

    public String getAndroidId() {
        return App.instance().getAndroidId();
    }

    public String getServiceId() {
        return Company.instance().getServiceId();
    }

    public String getAppType() {
        return Company.instance().getAppType();
    }

    public String getVersionId() {
        return App.instance().getVersionId();
    }


    public String getVersionName() {
        return App.instance().getVersionName();
    }

    public App getApp(){
        return App.instance();
    }
    public Company getCompany(){
        return Company.instance();
    }
    @Override
    public void onCreate() {
        super.onCreate();

        // These two assignments come first so that later calls in this method, and anything they
        // trigger through MainApp.instance(), find a non-null instance and Domain.
        instance = this;
        domainIns = Domain.instance(this);

        buildGraphComponent();
        // Must follow buildGraphComponent, because component() returns the graph that call
        // creates.
        component().inject(MainApp.this);

        initCalligraphy();
        rxJavaErrorHandle();

    }

    private void rxJavaErrorHandle() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable unhandledException) throws Exception {
                // Undeliverable errors are swallowed so they don't crash the app
            }
        });
    }

    private void buildGraphComponent() {
        graph = TaxiClientGraphComponent.Initializer.init(this);
    }

    public static TaxiClientGraphComponent component() {
        return graph;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();


    }

    public String getCompanyId() {
        return Company.instance().getCompanyId();
    }

    public String getLanguageMeta() {
        return App.instance().getLanguage().getMeta();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped by LocaleHelper with the default language meta from
        // resources before it is attached, so the locale is applied from the start. MultiDex is
        // installed right after that.
        super.attachBaseContext(LocaleHelper.onAttach(base, base.getString(R.string.default_meta_language)));

        MultiDex.install(this);
    }

    /**
     * The previous value is read through getToken and stored under LastTokenFirebase before the
     * new one overwrites TokenFirebase, so the order of the two edits matters. For example, saving
     * "A" and then "B" leaves Last="A" and current="B".
     */
    public void saveFireBaseToken(String token) {
        SharedPreferences sharedPreferences = getSharedPreferences("FireBaaseToken", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("LastTokenFirebase", getToken()).apply();
        sharedPreferences.edit().putString("TokenFirebase", token).apply();

    }

    /**
     * Returns an empty string if no token has ever been saved.
     */
    public String getToken() {
        SharedPreferences sharedPreferences = getSharedPreferences("FireBaaseToken", Context.MODE_PRIVATE);
        return sharedPreferences.getString("TokenFirebase", "");
    }

    /**
     * Returns an empty string until saveFireBaseToken has been called at least twice.
     */
    public String getOldToken() {
        SharedPreferences sharedPreferences = getSharedPreferences("FireBaaseToken", Context.MODE_PRIVATE);
        return sharedPreferences.getString("LastTokenFirebase", "");
    }


    /**
     * Registers the injected config as an interceptor, so Calligraphy fonts are applied to views
     * inflated after this point.
     */
    private void initCalligraphy() {
        CalligraphyInterceptor calligraphyInterceptor = new CalligraphyInterceptor(mCalligraphyConfig);
        ViewPump.init(ViewPump.builder()
                .addInterceptor(calligraphyInterceptor)
                .build());
    }
}
