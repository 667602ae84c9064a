/*
 * Holds app-wide state in one lazily created instance built on MainApp's context: the device id,
 * the package version, the chosen language, the login flag, the current province, and the list and
 * choice of request types. Language, login flag and province id are saved to SharedPreferences and
 * read back from there, and the language is cached in app_language after the first read. Selecting
 * a request type refreshes its marker icon and notifies the registered OnRequestTypeChange
 * listeners on the main looper. The index those listeners receive is looked up in whatever list is
 * set when the posted task runs, and is -1 if no list is set.
 */
package com.dorsatia.vntaxi.global.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.RequestTypeAdapter;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.models.Language;
import com.dorsatia.vntaxi.models.Province;
import com.dorsatia.vntaxi.network.Service.api.response.ToTAuthData;

import java.util.ArrayList;
import java.util.Locale;

public class App {

    private static final String TAG = "App";
    public static final String PRE_APP = "PRE_APP";
    public static final String ARG_STATE_LOGIN = PRE_APP +":STATE_LOGIN";
    public static final String ARG_LANGUAGE_META = PRE_APP +":LANGUAGE_META";
    public static final String ARG_LANGUAGE_NAME = PRE_APP +":LANGUAGE_NAME";
    public static final String ARG_LANGUAGE_FLAG = PRE_APP +":LANGUAGE_FLAG";

    private static final String ARG_REQUEST_TYPE = "ARG_REQUEST_TYPE";

    /**
     * Created with MainApp's context on the first instance() call and reused after that.
     */
    private static App instance;

    static public App instance(){
        if(instance==null){
            instance = new App(MainApp.instance());
        }
        return instance;
    }

    /**
     * Cached language: null until getLanguage() first reads preferences, and replaced by
     * setLanguage().
     */
    Language app_language;
    Context mContext;

    ToTAuthData toTAuthData;
    /**
     * These defaults stay in place when the package lookup in the constructor throws
     * NameNotFoundException.
     */
    String version_name = "1.0";
    String version_id = "1";

    String android_id;

    private RequestTypeAdapter.TypeModal requestSelected;
    private ArrayList<RequestTypeAdapter.TypeModal> listRequestType;


    public ToTAuthData getToTAuthData() {
        return toTAuthData;
    }

    public void setToTAuthData(ToTAuthData toTAuthData) {
        this.toTAuthData = toTAuthData;
    }

    private App(Context context) {
        this.mContext = context;
        android_id = Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Loads the saved or default language into app_language here, so later getLanguage() calls
        // return the cached object.
        getLanguage();
        try {
            // versionCode is an int, so concatenating it with "" stores it as a string.
            version_id = "" + mContext.getPackageManager().getPackageInfo(MainApp.instance().getPackageName(), 0).versionCode;
            version_name = "" + mContext.getPackageManager().getPackageInfo(MainApp.instance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG, "Can't get version id");
        }

    }

    public interface OnRequestTypeChange{
        void onRequestChange(int ix,String text);
    }

    /**
     * The contains() check in addRequestTypeChangeListener keeps each listener in this list at
     * most once.
     */
    ArrayList<OnRequestTypeChange> requestTypeChanges = new ArrayList<OnRequestTypeChange>();

    public void addRequestTypeChangeListener(OnRequestTypeChange listener){
        if(!requestTypeChanges.contains(listener))
            requestTypeChanges.add(listener);
    }

    public void removeRequestTypeChangeListener(OnRequestTypeChange listener){
        requestTypeChanges.remove(listener);
    }

    public BitmapDescriptor getMarkerCurrent() {
        // Throws NullPointerException if setRequestSelected has not yet been given a non-null
        // type.
        return requestSelected.getBitmapMarker();
    }

    public void setLanguage(Language lang)
    {
        // The meta code is lower-cased into a Locale, so a meta of "EN" gives language "en";
        // MainApp's resources are updated so later string lookups use it.
        Locale myLocale = new Locale(lang.getMeta().toLowerCase());
        Resources res = MainApp.instance().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        app_language  = lang;

        SharedPreferences preferences = mContext.getSharedPreferences(PRE_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ARG_LANGUAGE_NAME,lang.getName());
        editor.putString(ARG_LANGUAGE_META,lang.getMeta());
        editor.putString(ARG_LANGUAGE_FLAG,lang.getFlag());
        // apply() writes asynchronously; getLanguage() keeps returning the cached lang, so the
        // stored values matter only for a fresh instance.
        editor.apply();
    }

    public void setLoginSate(boolean stateLogin){
        SharedPreferences preferences = mContext.getSharedPreferences(PRE_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // apply() writes to disk in the background, but getLoginState() on the same preferences
        // sees the new value at once.
        editor.putBoolean(ARG_STATE_LOGIN,stateLogin);
        editor.apply();
    }

    public boolean getLoginState(){
        SharedPreferences preferences = mContext.getSharedPreferences(PRE_APP, Context.MODE_PRIVATE);
        // Returns false when no login state has been saved yet.
        return preferences.getBoolean(ARG_STATE_LOGIN, false);
    }



    public void onReloadLanguage()
    {
        // getLanguage() returns the cached value when there is one, so preferences are read only
        // if nothing is cached; the locale is then reapplied and re-saved.
        Language lang = getLanguage();
        setLanguage(lang);
    }

    public Language getLanguage(){
        if(app_language==null)
        {
            SharedPreferences preferences = mContext.getSharedPreferences(PRE_APP, Context.MODE_PRIVATE);
            // The defaults are the first entries of the three arrays, and each key falls back on
            // its own, so a partial save mixes saved and default fields.
            String defName = mContext.getResources().getStringArray(R.array.name_language)[0];
            String defMeta = mContext.getResources().getStringArray(R.array.meta_language)[0];
            String defFlag = mContext.getResources().getStringArray(R.array.flag_language)[0];

            String langName = preferences.getString(ARG_LANGUAGE_NAME, defName);
            String langMeta = preferences.getString(ARG_LANGUAGE_META, defMeta);
            String langFlag = preferences.getString(ARG_LANGUAGE_FLAG, defFlag);
            app_language =  new Language(langName,langMeta,langFlag);
        }
        return app_language;
    }

    public String getAndroidId() {
        return android_id;
    }

    public String getVersionId(){
        return version_id;
    }

    public String getVersionName(){
        return version_name;
    }

    /**
     * Starts as an empty Province rather than null, so getProvince() returns an object until
     * setProvince(null) is called.
     */
    private Province province = new Province();

    public void setProvince(Province province) {
        // When both the old and the new province are non-null with the same province_id, nothing
        // is replaced or rewritten.
        if(this.province!=null&&province!=null&&this.province.province_id==province.province_id)return;
        this.province = province;
        SharedPreferences preferences
                = MainApp.instance().getSharedPreferences("SHARED_PROVINCE",Context.MODE_PRIVATE);
        // Clearing the key makes getLastProvince() report -1.
        if(province==null){
            preferences.edit().remove("last_province").apply();
        }else preferences.edit().putInt("last_province",province.province_id).apply();

    }

    public int getLastProvince(){
        SharedPreferences preferences
                = MainApp.instance().getSharedPreferences("SHARED_PROVINCE",Context.MODE_PRIVATE);
        // Returns -1 when no province is saved; a saved id of -1 would look the same to callers.
        if(!preferences.contains("last_province"))return -1;
        return preferences.getInt("last_province",-1);
    }

    public Province getProvince() {
        return province;
    }

    public void setListRequestType(ArrayList<RequestTypeAdapter.TypeModal> listRequestType) {
        this.listRequestType = listRequestType;
        // A null list is still stored, and the icon refresh is skipped.
        if(listRequestType==null)return;
        for(RequestTypeAdapter.TypeModal typeModal: listRequestType){
            typeModal.updateMarkerIcon();
        }
    }

    /**
     * Refreshes the icon so getMarkerCurrent() returns a bitmap that matches this type, and tells
     * the request-type listeners.
     */
    public void setRequestSelected(RequestTypeAdapter.TypeModal requestSelected) {
        this.requestSelected = requestSelected;
        // A null selection is stored but notifies no listener.
        if(requestSelected!=null){
            requestSelected.updateMarkerIcon();
            // Posted, so they hear of it once the caller has finished applying the selection.
            new Handler(Looper.getMainLooper()).post(() -> {
                // Iterates a copy, so a listener may add or remove listeners during the callback
                // without a ConcurrentModificationException; indexOf gives -1 when the selection
                // is not in the list.
                for (OnRequestTypeChange listener : new ArrayList<>(requestTypeChanges))
                    listener.onRequestChange(listRequestType == null ? -1 : listRequestType.indexOf(requestSelected), requestSelected.getNameEng());
            });
        }
    }

    public ArrayList<RequestTypeAdapter.TypeModal> getListRequestType() {
        return listRequestType;
    }

    public RequestTypeAdapter.TypeModal getRequestSelected() {
        return requestSelected;
    }
}
