/*
 * Shows a vertical list of certification bodies fetched for the user's chosen language, and opens
 * a web page for the one tapped. onCreate reads the "Language" preference, builds a language tag
 * from it, and asks CbLogoController for the list through ghdpApi. On success setupCB wires the
 * RecyclerView and its adapter; on failure only a toast appears and the list stays unset. A tap on
 * a row hands that row's web link and name to CBLogoActivity.
 */
package com.renvatec.ui_activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.renvatec.R;
import com.renvatec.adapter.CbAdapter;
import com.renvatec.controller.CbLogoController;
import com.renvatec.rest_api.modules.CbLogoModel;

import java.util.ArrayList;

import timber.log.Timber;

public class CBListActivity extends BaseActivity {

    @BindView(R.id.rv_cb_list)
    protected RecyclerView rv_cb_list;
    /**
     * Language tag built in onCreate and sent with the request; always starts with "en-".
     */
    String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cb_list);
        setSupportActionBar(mToolbar);
        getToolbar().setTitle("Authorized Certification Bodies");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        PreferenceManager.getDefaultSharedPreferences(this).getString("MYLABEL", "defaultStringIfNothingFound");
        // The stored value follows a fixed "en-" prefix: with no saved preference this gives
        // "en-en", and a stored "fr" gives "en-fr".
        language = "en-" + prefs.getString("Language", "en");
        Log.i("language", language);
        CbLogoController.with(this).getCbLogos(language, ghdpApi, new CbLogoController.GetCbLogoCallBack() {
            @Override
            public void OnSuccess(ArrayList<CbLogoModel> cbLogoModels) {
                Timber.d("responseeee: " + cbLogoModels);
                // The RecyclerView gets its layout manager and adapter only here, so it shows
                // nothing until the request succeeds.
                setupCB(cbLogoModels);
            }

            @Override
            public void onFailure(String message) {
                // The failure message from the controller is not shown; the user sees a generic
                // error and an empty list.
                Toast.makeText(CBListActivity.this, getResources().getString(R.string.error_something_wrong), Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Builds the list UI once per successful response; each call replaces the adapter and adds a
     * further snap helper to the same view.
     */
    private void setupCB(ArrayList<CbLogoModel> cbLogoModels) {

        // Makes scrolling settle with an item's start edge aligned to the list's start.
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(rv_cb_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_cb_list.setLayoutManager(layoutManager);
        rv_cb_list.setItemAnimator(new DefaultItemAnimator());
        CbAdapter cbAdapter = new CbAdapter(this, cbLogoModels, false);
        rv_cb_list.setAdapter(cbAdapter);
        // Keeps the list out of nested scrolling with any scrolling parent.
        ViewCompat.setNestedScrollingEnabled(rv_cb_list, false);
        // The listener is set after the adapter is attached, so it is in place before any row can
        // be tapped.
        cbAdapter.setCbListener(new CbAdapter.CbInterface() {
            @Override
            public void doSearchNow(CbLogoModel cbLogoModel) {
                // The value under COUNTRY_NAME is the body's name, which becomes the toolbar
                // title.
                Intent gotoCBSiteIntent = new Intent(CBListActivity.this, CBLogoActivity.class);
                // The link is what CBLogoActivity loads into its WebView.
                gotoCBSiteIntent.putExtra(CBLogoActivity.URL, cbLogoModel.getWebViewLink());
                gotoCBSiteIntent.putExtra(CBLogoActivity.COUNTRY_NAME, cbLogoModel.getName());
                startActivity(gotoCBSiteIntent);
            }
        });
    }
}
