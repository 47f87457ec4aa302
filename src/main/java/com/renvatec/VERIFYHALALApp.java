/*
 * Application subclass with multidex support. At startup it publishes itself through a static
 * instance, initializes Mobile Ads, plants a Timber debug tree and starts the app analytics
 * tracker, catching and logging any exception from analytics setup so startup continues. A Graph
 * can be stored through setmGraph, and graph(Context) fetches it from any context.
 */
package com.renvatec;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.renvatec.google.AnalyticsTrackers;
import com.renvatec.internal.Graph;

import timber.log.Timber;

public class VERIFYHALALApp extends MultiDexApplication {

    private static VERIFYHALALApp mInstance;
    private Graph mGraph;

    public static VERIFYHALALApp getAppInstance() {
        return mInstance;
    }

    public static synchronized VERIFYHALALApp getInstance(){
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("xx VERIFYHALALApp onCreate = ");
        // Set before the rest of the setup, so code run during initialization can already reach
        // getInstance.
        mInstance = this;

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        Timber.plant(new Timber.DebugTree());

        try {

            AnalyticsTrackers.initialize(this);
            AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP);
        } catch (Exception e) {
            Log.e("", "" + e);
        }
    }

    public Graph getmGraph() {
        return mGraph;
    }

    public void setmGraph(Graph mGraph) {
        this.mGraph = mGraph;
    }

    public static Graph graph(Context context) {
        // The cast only works when the manifest declares this class as the application; otherwise
        // it throws ClassCastException.
        return ((VERIFYHALALApp) context.getApplicationContext()).getmGraph();
    }
}
