/*
 * Shows one web page in a WebView, taken from the launching intent's "url" extra or, when that
 * extra is absent, built from mobileID and the "email" extra. onCreate checks connectivity first.
 * Offline, it only shows the no-internet panel. Online, it reads the extras, sets up the WebView
 * and starts the load. The WebViewClient then switches between the loading panel and the page as
 * each load starts and finishes. The back key walks the WebView history before closing the screen.
 */
package com.renvatec.ui_activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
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

public class VerifyActivity extends BaseActivity {

    @BindView(R.id.wv_halal_info)
    protected WebView wv_halal_info;

    @BindView(R.id.ll_alert_container)
    protected LinearLayout rl_alert_container;

    @BindView(R.id.rl_loading_container)
    protected RelativeLayout rl_loading_container;

    @BindView(R.id.ll_no_internet_container)
    protected LinearLayout ll_no_internet_container;

    @BindView(R.id.ll_empty_container)
    protected LinearLayout ll_empty_container;

    /**
     * Assigned only from the intent extras in onCreate, and any of them may be null; getTitleAct
     * and getUrl handle the null cases for title and url.
     */
    String email, title, url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        // mToolbar is inherited from BaseActivity; its navigation arrow only finishes the
        // activity.
        setSupportActionBar(mToolbar);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Connectivity is checked only here. Offline, the extras are never read and setupWebView
        // never runs, and nothing else in this class starts a load, so the no-internet panel stays
        // up.
        if (Utility.isNetworkAvailable(this)) {
            Intent intent = getIntent();
            Timber.d("masuk isnetworkavailable");
            if (intent != null) {
                Timber.d("masuk intent");
                email = intent.getStringExtra("email");
                title = intent.getStringExtra("title");
                url = intent.getStringExtra("url");

                // Only the alert panel is hidden here; the loading panel appears once
                // onPageStarted fires for the request made in setupWebView.
                rl_alert_container.setVisibility(View.GONE);
                setupWebView();
                getToolbar().setTitle(getTitleAct(title));
            }
        } else {
            showNoInternetLayout();
        }
    }

    /**
     * The client is installed before loadUrl, so the first page's start and finish events already
     * drive the panels.
     */
    private void setupWebView() {
        Timber.d("masuk setupWebView");
        wv_halal_info.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This fires for every navigation inside the WebView, not only the first load, so
                // each followed link shows the loading panel again until onPageFinished.
                showLoadingLayout();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showResultLayout();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The error callbacks only log and never switch panels; only onPageFinished
                // reveals the WebView.
                Log.i("VerifyActivity", "onReceivedError: ");
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.i("VerifyActivity", "onReceivedSslError: ");
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                Log.i("VerifyActivity", "onReceivedHttpError: ");
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
        wv_halal_info.getSettings().setLoadsImagesAutomatically(true);
        wv_halal_info.getSettings().setJavaScriptEnabled(true);
        wv_halal_info.getSettings().setDomStorageEnabled(true);
        wv_halal_info.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wv_halal_info.loadUrl(getUrl(url));
        Timber.d("link url : " + getUrl(url));
    }

    /**
     * Consumes only back-key presses. It steps back through the WebView history and finishes the
     * activity only when no history is left. If the device was offline at start, the WebView never
     * loaded anything, so canGoBack is false and back closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (wv_halal_info.canGoBack()) {
                wv_halal_info.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Falls back to "Verify Halal" for a null or whitespace-only title; for example "  " trims to
     * length 0. Any other title is returned untrimmed.
     */
    private String getTitleAct(String title) {
        if (title == null) {
            return "Verify Halal";
        } else {
            if (title.trim().length() == 0) {
                return "Verify Halal";
            } else {
                return title;
            }
        }
    }

    /**
     * A non-null url extra is used exactly as given, even an empty string. Only null builds the
     * verification address from mobileID, inherited from BaseActivity, and the email extra.
     */
    private String getUrl(String url) {
        if (url == null) {
            return "https://ghvp.verify.example/MobileView/MerchantVerification?mobileId=" + mobileID + "&emailId=" + email;
        } else {
            return url;
        }
    }

    /**
     * Each show*Layout method makes one of the five panels VISIBLE and the other four GONE, so any
     * call fully replaces the previous panel state.
     */
    public void showResultLayout() {
        wv_halal_info.setVisibility(View.VISIBLE);
        rl_alert_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        ll_empty_container.setVisibility(View.GONE);
    }

    private void showAlertLayout() {
        wv_halal_info.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.VISIBLE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        ll_empty_container.setVisibility(View.GONE);
    }

    private void showLoadingLayout() {
        wv_halal_info.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.VISIBLE);
        ll_empty_container.setVisibility(View.GONE);
    }

    private void showNoInternetLayout() {
        wv_halal_info.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.VISIBLE);
        ll_empty_container.setVisibility(View.GONE);
    }

    private void showEmptyLayout() {
        wv_halal_info.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        ll_empty_container.setVisibility(View.VISIBLE);
    }
}
