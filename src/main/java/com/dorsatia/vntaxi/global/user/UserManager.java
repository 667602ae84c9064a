/*
 * Keeps the signed-in user's API token and profile in memory and mirrors both to the private
 * preferences file PRE_USER_MANAGER. The profile is stored as Gson JSON. Reads load lazily from
 * preferences the first time and serve the cached copy after that.
 */
package com.dorsatia.vntaxi.global.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.models.UserInfo;

public class UserManager {
    Context mContext;

    private static final String PRE_USER_MANAGER = "PRE_USER_MANAGER";
    private static final String ARG_TOKEN = "ARG_TOKEN";
    private static final String ARG_USER = "ARG_USER";

    UserInfo mUser;
    String token = "";

    /**
     * Built on first getInstance call with MainApp.instance() as its Context, so it needs the
     * application's onCreate to have run first.
     */
    static UserManager instance;
    public UserManager(Context ctx) {
        mContext = ctx;
    }


    /**
     * Writes to preferences asynchronously with apply and updates the cached field in the same
     * call, so getToken sees the new value at once.
     */
    public void setToken(String token) {
        mContext
                .getSharedPreferences(PRE_USER_MANAGER, Context.MODE_PRIVATE)
                .edit()
                .putString(ARG_TOKEN, token)
                .apply();

        this.token = token;
    }

    /**
     * An empty cached token triggers a preferences read each time. After removeApiToken the read
     * returns the default "" again.
     */
    public String getToken() {

        if ( TextUtils.isEmpty(token)) {
            token = mContext
                    .getSharedPreferences(PRE_USER_MANAGER, Context.MODE_PRIVATE)
                    .getString(ARG_TOKEN, "");
        }

        return token;
    }


    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager(MainApp.instance());
        }

        return instance;
    }

    /**
     * Replaces the cached user and persists it. Passing null caches null, and the next getUser
     * then reloads whatever JSON is stored.
     */
    public void setUser(final UserInfo user) {
        mUser = user;
        saveInfo(user);
    }

    public void saveInfo(UserInfo user) {
        SharedPreferences prefs = mContext
                .getSharedPreferences(PRE_USER_MANAGER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(ARG_USER, new Gson().toJson(user));
        editor.apply();
    }

    public String getPhone() {
        String phone = "";
        if(getUser() != null){
            phone = getUser().getPhone();
        }
        return phone ;
    }

    /**
     * Unlike getPhone and getClientId, these two call straight through to the user without a null
     * check.
     */
    public String getName() {
        return getUser().getFullname();
    }

    public String getAvatar() {
        return getUser().getAvatar();
    }

    /**
     * When nothing is stored, the empty default string makes Gson return null, so callers receive
     * null until setUser is called.
     */
    public UserInfo getUser() {
        if (mUser == null) {
            SharedPreferences prefs = mContext
                    .getSharedPreferences(PRE_USER_MANAGER, Context.MODE_PRIVATE);
            mUser = new Gson().fromJson(prefs.getString(ARG_USER, ""), UserInfo.class);
        }

        return mUser;
    }

    public String getClientId() {
    String client_id = "";
        if(getUser() != null){
            client_id = getUser().getClientId() ;
        }
            return client_id;

    }

    /**
     * Clears the stored key and the cache together, so later getToken calls return "".
     */
    public void removeApiToken() {
        mContext
                .getSharedPreferences(PRE_USER_MANAGER, Context.MODE_PRIVATE)
                .edit()
                .remove(ARG_TOKEN)
                .apply();
        token = "";
    }
}
