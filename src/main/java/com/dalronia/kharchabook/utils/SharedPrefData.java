/*
 * Keeps the app's small persistent settings in the default SharedPreferences: user name and email,
 * the selected KB and overview modes, the joining link, rating state and counters, the
 * notification switch and the FCM token. Code reaches it through the eagerly created singleton
 * from getInstance, which has no preferences until setContext is called. The public constructor
 * instead builds a separate object over the same default preferences file. Every getter returns a
 * fixed default when its key is missing, and destroyUserSession clears only some keys. Two extra
 * helpers build name initials and a Retrofit instance that attaches an Authorization header.
 */
package com.dalronia.kharchabook.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SharedPrefData {


    private static final SharedPrefData instance = new SharedPrefData();
    private SharedPreferences sp;
    private SharedPreferences.Editor spEditor;
    /**
     * Keys under which each value is stored; renaming one makes previously saved values
     * unreachable, since reads then look up the new key and return the default.
     */
    private String name = "name";
    private String email = "email";
    private String ON_BOARDING = "on_boarding";
    private String SELECTED_KB = "selected_kb";
    private String SELECTED_OVERVIEW = "selected_overview";
    private String JOINING_LINK_KB = "joiningLinkKb";
    private String SELECTED_OVERVIEW_BY_CATEGORY = "selected_overview_by_category";
    private String SELECTED_OVERVIEW_BY_MEMBER = "selected_overview_by_member";
    private String token = "fcm_token";
    private String NOTIFICATION_ENABLE = "notification_enable";
    private String isRated = "is_rated";
    private String appCount = "app_count";
    private String app_count_1 = "app_count_1";
    private String app_count_2 = "app_count_2";
    private String app_count_3 = "app_count_3";

    private String filterBy = "filter_by";

    /**
     * Returns the one instance created at class load, so all callers share one preferences handle
     * and one editor field.
     */
    public static synchronized SharedPrefData getInstance() {

        return instance;
    }

    /**
     * Any Context of the app works here, since the default preferences file is resolved from the
     * app's package.
     */
    public void setContext(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public SharedPrefData(Context context) {
        this.sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private SharedPrefData() {
    }

    public void setName(String Name) {
        // Every setter follows this pattern: open an editor, put one value, then apply() and
        // commit() on it; putting a null string removes the key, so the getter falls back to its
        // default.
        spEditor = sp.edit();
        spEditor.putString(name, Name);
        spEditor.apply();
        spEditor.commit();
    }

    public String getName() {
        return sp.getString(name, "");
    }

    public void setFilterBy(String filter_By) {
        spEditor = sp.edit();
        spEditor.putString(filterBy, filter_By);
        spEditor.apply();
        spEditor.commit();
    }

    public String getFilterBy() {
        // Falls back to "monthly" when no filter has been saved.
        return sp.getString(filterBy, "monthly");
    }

    public void setSELECTED_OVERVIEW_BY_CATEGORY(String date_expense_type) {
        spEditor = sp.edit();
        spEditor.putString(SELECTED_OVERVIEW_BY_CATEGORY, date_expense_type);
        spEditor.apply();
        spEditor.commit();
    }

    @SuppressLint("CommitPrefEdits")
    public void setRated(boolean rated) {
        spEditor = sp.edit();
        spEditor.putBoolean(isRated, rated);
        spEditor.apply();
        spEditor.commit();
    }

    public boolean getIsRated() {
        return sp.getBoolean(isRated, false);
    }

    @SuppressLint("CommitPrefEdits")
    public void setAppCount(int counting) {
        spEditor = sp.edit();
        spEditor.putInt(appCount, counting);
        spEditor.apply();
        spEditor.commit();
    }

    public int getAppCount() {
        return sp.getInt(appCount, 0);
    }

    public void setAppCount1(int counting) {
        spEditor = sp.edit();
        spEditor.putInt(app_count_1, counting);
        spEditor.apply();
        spEditor.commit();
    }

    /**
     * Returns 2 until a value has been saved; the second and third counters likewise start at 5
     * and 8, while appCount starts at 0.
     */
    public int getAppCount1() {
        return sp.getInt(app_count_1, 2);
    }

    public void setAppCount2(int counting) {
        spEditor = sp.edit();
        spEditor.putInt(app_count_2, counting);
        spEditor.apply();
        spEditor.commit();
    }

    public int getAppCount2() {
        return sp.getInt(app_count_2, 5);
    }

    public void setAppCount3(int counting) {
        spEditor = sp.edit();
        spEditor.putInt(app_count_3, counting);
        spEditor.apply();
        spEditor.commit();
    }

    public int getAppCount3() {
        return sp.getInt(app_count_3, 8);
    }

    public String getSELECTED_OVERVIEW_BY_CATEGORY() {
        // Category and member overview modes both default to "expense".
        return sp.getString(SELECTED_OVERVIEW_BY_CATEGORY, "expense");
    }

    public void setSELECTED_OVERVIEW_BY_MEMBER(String member_expense_type) {
        spEditor = sp.edit();
        spEditor.putString(SELECTED_OVERVIEW_BY_MEMBER, member_expense_type);
        spEditor.apply();
        spEditor.commit();
    }

    public String getSELECTED_OVERVIEW_BY_MEMBER() {
        return sp.getString(SELECTED_OVERVIEW_BY_MEMBER, "expense");
    }

    public void setSELECTED_KB(String kbid) {
        spEditor = sp.edit();
        spEditor.putString(SELECTED_KB, kbid);
        spEditor.apply();
        spEditor.commit();
    }

    public String getSELECTED_KB() {
        // An empty string, not null, means no KB has been selected yet; onMessageReceived sets
        // this value from a push message's "kbid".
        return sp.getString(SELECTED_KB, "");
    }

    public void setSELECTED_OVERVIEW(String overview) {
        spEditor = sp.edit();
        spEditor.putString(SELECTED_OVERVIEW, overview);
        spEditor.apply();
        spEditor.commit();
    }

    @SuppressLint("CommitPrefEdits")
    public String getSELECTED_OVERVIEW() {
        // Defaults to "list" when nothing has been saved.
        return sp.getString(SELECTED_OVERVIEW, "list");
    }

    public void setOnBoarding(boolean status) {
        spEditor = sp.edit();
        spEditor.putBoolean(ON_BOARDING, status);
        spEditor.apply();
        spEditor.commit();
    }

    /**
     * Returns a boxed Boolean, false until setOnBoarding has stored a value.
     */
    public Boolean isOnBoarding() {
        return sp.getBoolean(ON_BOARDING, false);
    }

    public void setEmail(String userEmail) {
        spEditor = sp.edit();
        spEditor.putString(email, userEmail);
        spEditor.apply();
        spEditor.commit();
    }

    public String getEmail() {
        return sp.getString(email, "");
    }

    public void setJoiningLinkKb(String joiningLinkKB) {
        spEditor = sp.edit();
        spEditor.putString(JOINING_LINK_KB, joiningLinkKB);
        spEditor.apply();
        spEditor.commit();
    }

    public String getJoiningLinkKb() {
        return sp.getString(JOINING_LINK_KB, "");
    }

    /**
     * Removes the name, overview mode, email and joining link with an asynchronous apply. The
     * selected KB, filters, onboarding flag, rating state, counters, notification switch and token
     * remain. Returns true regardless of how the write turns out.
     */
    public boolean destroyUserSession() {
        spEditor = sp.edit();
        spEditor.remove(name);
        spEditor.remove(SELECTED_OVERVIEW);
        spEditor.remove(email);
        spEditor.remove(JOINING_LINK_KB);
        spEditor.apply();

        return true;
    }

    public static String getNameInitials(String firstNameLastName) {

        try {
            // Splits on each single space, so "ab cd" gives "ac"; split drops trailing empty
            // pieces, so "ab " gives "a".
            String[] splitStr = firstNameLastName.split(" ");
            StringBuilder nameInitials = new StringBuilder();
            for (String s : splitStr) {
                nameInitials.append(s.charAt(0));
            }
            return nameInitials.toString();
        } catch (StringIndexOutOfBoundsException e) {
            Log.e("getNameInitials", e.getMessage());
            return "";
        }
    }

    /**
     * putBoolean takes a primitive, so passing null unboxes and throws NullPointerException.
     */
    public void setNOTIFICATION_ENABLE(Boolean status) {
        spEditor = sp.edit();
        spEditor.putBoolean(NOTIFICATION_ENABLE, status);
        spEditor.apply();
        spEditor.commit();
    }

    public Boolean getNOTIFICATION_ENABLE() {
        // Notifications count as enabled until they are turned off, so a fresh install shows
        // pushes.
        return sp.getBoolean(NOTIFICATION_ENABLE, true);
    }

    public void setToken(String fcmToken) {
        spEditor = sp.edit();
        spEditor.putString(token, fcmToken);
        spEditor.apply();
        spEditor.commit();
    }

    public String getToken() {
        return sp.getString(token, "");
    }

    /**
     * Builds a new OkHttpClient and Retrofit on every call and caches nothing; key is sent
     * verbatim as the Authorization header on every request made through the result.
     */
    public Retrofit getRetrofitInstance(String key) {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // header() replaces any Authorization value the request already had instead of
                // adding a second one.
                Request request = chain.request()
                        .newBuilder()
                        .header("Authorization", key)
                        .build();
                return chain.proceed(request);
            }
        });
        OkHttpClient client = httpClient.build();


        // Date fields are read and written in this pattern, where Z is a numeric zone offset such
        // as +0530.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        // Retrofit requires the base URL to end with "/", and relative endpoint paths resolve
        // against it. The system property "fcm.base.url" points it elsewhere (a local endpoint in
        // runs and tests).
        return new Retrofit.Builder().baseUrl(System.getProperty("fcm.base.url", "https://fcm.googleapis.com/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
    }
}
