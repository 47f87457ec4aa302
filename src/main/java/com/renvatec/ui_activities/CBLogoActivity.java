/*
 * Loads a given URL into a WebView titled with a given name, and keeps exactly one of five panels
 * visible: the page, an alert, a loading spinner, a no-internet notice or an empty notice.
 * onCreate checks connectivity first: with no network it shows the no-internet panel and loads
 * nothing. With network and intent extras, setupWebView installs a client whose load callbacks
 * switch between the loading, page and no-internet panels. With network but no extras, nothing is
 * loaded and the layout's own visibility stands.
 */
package com.renvatec.ui_activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.renvatec.R;
import com.renvatec.utils.Utility;

import timber.log.Timber;

public class CBLogoActivity extends BaseActivity {

    /**
     * Intent extra key for the page to load; CBListActivity fills it with the row's web link.
     */
    public static final String URL = "url";
    /**
     * Intent extra key for the toolbar title; CBListActivity fills it with the row's name.
     */
    public static final String COUNTRY_NAME = "countryName";
    @BindView(R.id.wv_brand_owner_statistic)
    protected WebView wv_brand_owner_statistic;
    @BindView(R.id.ll_alert_container)
    protected LinearLayout rl_alert_container;
    @BindView(R.id.rl_loading_container)
    protected RelativeLayout rl_loading_container;
    @BindView(R.id.ll_no_internet_container)
    protected LinearLayout ll_no_internet_container;
    @BindView(R.id.ll_empty_container)
    protected LinearLayout ll_empty_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_owner_statistic);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (Utility.isNetworkAvailable(this)) {
            // A missing URL extra still reaches setupWebView as null; only a wholly missing extras
            // bundle skips loading.
            if (getIntent().getExtras() != null) {
                Timber.d("wv url: " + getIntent().getStringExtra(URL));
                getToolbar().setTitle(getIntent().getStringExtra(COUNTRY_NAME));
                setupWebView(getIntent().getStringExtra(URL));
            }
        } else {
            showNoInternetLayout();
        }

    }

    private void setupWebView(String url) {
        // Each callback switches to exactly one panel. Both the network and the HTTP error
        // callbacks show the no-internet panel, whatever request failed; onPageFinished then
        // keeps it up when the main page itself failed.
        wv_brand_owner_statistic.setWebViewClient(new WebViewClient() {
            // Set when the page itself, not one of its resources, failed; it is scoped to one
            // load.
            private boolean mainFrameFailed;

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Cleared at each start so an earlier failure does not hide a later good load.
                mainFrameFailed = false;
                showLoadingLayout();
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Example: a page whose only failure is one image shows the no-internet panel at
                // that error, then the page here; a page that failed itself keeps the no-internet
                // panel.
                if (!mainFrameFailed) {
                    showResultLayout();
                }
            }

            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                // OR-assignment keeps the flag true once the main page fails, even if later
                // subresource errors are not for the main frame.
                mainFrameFailed |= request.isForMainFrame();
                showNoInternetLayout();
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                mainFrameFailed |= request.isForMainFrame();
                showNoInternetLayout();
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
        // Settings are applied before loadUrl so they hold for the first load.
        wv_brand_owner_statistic.getSettings().setLoadsImagesAutomatically(true);
        wv_brand_owner_statistic.getSettings().setJavaScriptEnabled(true);
        wv_brand_owner_statistic.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wv_brand_owner_statistic.loadUrl(url);
    }

    /**
     * show the result layout
     */
    public void showResultLayout() {
        // Called from onPageFinished when the main page loaded; hides every other panel.
        wv_brand_owner_statistic.setVisibility(View.VISIBLE);
        rl_alert_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        ll_empty_container.setVisibility(View.GONE);
    }

    /**
     * show the alert layout
     */
    private void showAlertLayout() {
        wv_brand_owner_statistic.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.VISIBLE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        ll_empty_container.setVisibility(View.GONE);
    }

    /**
     * show the loading layout while the page is loading
     */
    private void showLoadingLayout() {
        // Called at each page start, including redirects that start a new page.
        wv_brand_owner_statistic.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.VISIBLE);
        ll_empty_container.setVisibility(View.GONE);
    }

    /**
     * show the no internet connection layout when the page cannot be loaded
     */
    private void showNoInternetLayout() {
        // Used both when offline at launch and on any resource or HTTP error during a load.
        wv_brand_owner_statistic.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.VISIBLE);
        ll_empty_container.setVisibility(View.GONE);
    }

    /**
     * show the empty layout
     */
    private void showEmptyLayout() {
        wv_brand_owner_statistic.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        ll_empty_container.setVisibility(View.VISIBLE);
    }
}
