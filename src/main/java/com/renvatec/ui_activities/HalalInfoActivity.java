/*
 * Shows a remote page inside a WebView, with one of five panels visible at a time: the WebView
 * itself, or a loading, no-internet, alert or empty panel. onCreate sets up the toolbar. Only when
 * the network is reported available does it configure the WebView and load the page; otherwise it
 * shows the no-internet panel straight away. While the page loads, the WebViewClient callbacks
 * switch between the loading, no-internet and result panels.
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

public class HalalInfoActivity extends BaseActivity {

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_halal_info);
        setSupportActionBar(mToolbar);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getToolbar().setTitle("Halal Info");

        // When offline at start, the WebView gets no client and no page, and only the no-internet
        // panel is shown.
        if (Utility.isNetworkAvailable(this)) {
            setupWebView();
        } else {
            showNoInternetLayout();
        }


    }

    private void setupWebView() {
        // Whichever callback runs last decides the panel, except that onPageFinished leaves the
        // no-internet panel up when the main page itself failed.
        wv_halal_info.setWebViewClient(new WebViewClient() {
            // Set when the main document itself fails to load, and cleared at the start of every
            // page load.
            private boolean mainFrameFailed;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mainFrameFailed = false;
                showLoadingLayout();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Example: a missing image on the page raises an HTTP error with isForMainFrame
                // false, so the no-internet panel appears briefly and this call then shows the
                // result. If the main page fails, the flag is true and the no-internet panel
                // stays.
                if (!mainFrameFailed) {
                    showResultLayout();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The OR keeps the flag set once the main frame has failed, even when later errors
                // come from sub-resources.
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
        wv_halal_info.getSettings().setLoadsImagesAutomatically(true);
        wv_halal_info.getSettings().setJavaScriptEnabled(true);
        wv_halal_info.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        wv_halal_info.loadUrl("https://www.globalhalaldatapool.com/MobileWebView/Home");
    }

    /**
     * Each show method makes exactly one of the five containers visible and hides the other four.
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
