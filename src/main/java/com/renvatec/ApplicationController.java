package com.renvatec;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;
import com.renvatec.google.AnalyticsTrackers;
import com.renvatec.internal.DaggerGraph;
import com.renvatec.internal.Graph;
import com.renvatec.rest_api.modules.ProfileModel;
import com.renvatec.utils.LocaleUtils;
import com.renvatec.utils.SessionManager;

import timber.log.Timber;

/**
 * The type Application controller.
 */
public class ApplicationController extends Application {

    public static final String TAG = ApplicationController.class.getSimpleName();
    private static ApplicationController mInstance;

    private RequestQueue mRequestQueue;
    public static LocaleUtils localeManager;
    private Graph mGraph;

    private ProfileModel userProfile;
    private SessionManager sessionManager;

    public static ApplicationController getAppInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;
        setmGraph(DaggerGraph.builder().appModule(new AppModule(this)).build());
        getSessionManager();

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        Timber.plant(new Timber.DebugTree());

        try {

            AnalyticsTrackers.initialize(this);
            AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP);
        } catch (Exception e) {
            Log.e("", "" + e);
        }
    }


    /**
     * Current Singleton instance used to set DefaultLocale and save its state when triggering
     * configuration changes or restart Activity when changing locale.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext((localeManager = new LocaleUtils(base)).setLocale(base));

        Log.d(TAG, "xx attachBaseContext");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        localeManager.setLocale(this);
        Log.d(TAG, "xx onConfigurationChanged: " + newConfig.locale.getLanguage());
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public void cancelPendingRequests() {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
    }

    /**
     * Gets instance.
     *
     * @return single instance of ApplicationController
     */
    public static synchronized ApplicationController getInstance() {
        return mInstance;
    }

    /**
     * Gets user profile.
     *
     * @return the user profile
     */
    public ProfileModel getUserProfile() {
        return userProfile;
    }

    /**
     * Sets user profile.
     *
     * @param userProfile the user profile
     */
    public void setUserProfile(ProfileModel userProfile) {
        this.userProfile = userProfile;
    }

    /**
     * Gets session manager.
     *
     * @return the session manager
     */
    public SessionManager getSessionManager() {
        if (sessionManager == null) {
            sessionManager = new SessionManager(this);
        }
        return sessionManager;
    }

    /**
     * Gets user details.
     *
     * @return the user details
     */
    public ProfileModel getUserDetails() {
        return sessionManager.getUserDetails();
    }

    /**
     * Gets m graph.
     *
     * @return the m graph
     */
    public Graph getmGraph() {
        return mGraph;
    }

    /**
     * Sets m graph.
     *
     * @param mGraph the m graph
     */
    public void setmGraph(Graph mGraph) {
        this.mGraph = mGraph;
    }

    /**
     * Graph graph.
     *
     * @param context the context
     * @return the graph
     */
    public static Graph graph(Context context) {
        return ((ApplicationController) context.getApplicationContext()).getmGraph();
    }
}
