package com.renvatec.ui_activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.renvatec.R;
import com.renvatec.adapter.ViewPagerAdapter;
import com.renvatec.internal.model.RecordingSocialMedia;
import com.renvatec.rest_api.base_response.ExtraDetailsResponse;
import com.renvatec.rest_api.base_response.ProductResponse;
import com.renvatec.rest_api.modules.HalalInfoModel;
import com.renvatec.rest_api.modules.ProductModel;
import com.renvatec.ui_fragments.HalalInfoFragment;
import com.renvatec.ui_fragments.OtherInfoFragment;
import com.renvatec.ui_fragments.ProductInfoFragment;
import com.renvatec.utils.ConnectionAPI;
import com.renvatec.views.CustomViewPager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * The product screen. Opened with "product_id" and "name_flag" by the product rows, or with
 * "scanningType" QRCODE and "qrcode_id" (the code read) by a scan. It loads the product, then this device's
 * favourite state and the product's like count (kept in tinyDB, where the pages read them), and
 * shows the halal, product and other info pages. The image opens the gallery; the share menu
 * offers Facebook and the other apps.
 */
public class ProductInfoActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG_QRCODE = "QRCODE";
    // The host of the product's ImagesPath entries, as ShareToFacebookActivity loads them.
    private static final String IMAGE_HOST = "https://media.example";

    @BindView(R.id.sv_product)
    protected NestedScrollView sv_product;
    @BindView(R.id.iv_product)
    protected ImageView iv_product;
    @BindView(R.id.tabs)
    protected TabLayout tabLayout;
    @BindView(R.id.viewpager)
    protected CustomViewPager viewPager;
    @BindView(R.id.ll_alert_container)
    protected LinearLayout rl_alert_container;
    @BindView(R.id.rl_loading_container)
    protected RelativeLayout rl_loading_container;
    @BindView(R.id.ll_no_internet_container)
    protected LinearLayout ll_no_internet_container;
    @BindView(R.id.errMsg)
    protected TextView errMsg;

    protected ProductModel productModel;
    private String productID, gtin;
    private int nameFlag;
    private String language;
    private PopupWindow mpopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getToolbar().setTitle(R.string.title_product_info);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The stored language with the "en-" prefix the other screens send, "en-en" by default.
        language = "en-" + PreferenceManager.getDefaultSharedPreferences(this).getString("Language", "en");

        // A scanned code is looked up as the product's GTIN, a product row's id as its ID.
        Intent intent = getIntent();
        if (TAG_QRCODE.equals(intent.getStringExtra("scanningType"))) {
            gtin = intent.getStringExtra("qrcode_id");
            nameFlag = 0;
        } else {
            productID = intent.getStringExtra("product_id");
            nameFlag = intent.getIntExtra("name_flag", 0);
        }
        Timber.d("Product : " + productID + " GTIN " + gtin + " flag " + nameFlag);

        getProductInfo();
    }

    private void getProductInfo() {
        showLoadingLayout();
        ConnectionAPI.getClient().getProductInfo(gtin, productID, nameFlag, language, new Callback<ProductResponse>() {
            @Override
            public void success(ProductResponse productResponse, Response response) {
                if (productResponse.getStatus() != null && productResponse.getStatus()
                        && productResponse.getProduct() != null) {
                    productModel = productResponse.getProduct();
                    getExtraDetails();
                } else {
                    showNotFoundLayout();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Timber.d("GetProduct2 : " + error.getMessage());
                showErrorLayout(error.getMessage());
            }
        });
    }

    /**
     * Keeps this product's favourite state and like count where the pages read them, then shows the
     * pages. A failed call shows them as not liked.
     */
    private void getExtraDetails() {
        ConnectionAPI.getClient().getExtraDetails(mobileID, productModel.getProductID(), new Callback<ExtraDetailsResponse>() {
            @Override
            public void success(ExtraDetailsResponse extraDetailsResponse, Response response) {
                boolean found = "true".equals(extraDetailsResponse.getStatus());
                tinyDB.putBoolean("TINYDB_FLAG_FAVOURITE", found && extraDetailsResponse.isFavorite());
                tinyDB.putInt("TINYDB_FLAG_TOTAL_FAV", found ? Integer.parseInt(extraDetailsResponse.getTotalFav()) : 0);
                setupUI();
            }

            @Override
            public void failure(RetrofitError error) {
                Timber.d("GetUserFB : " + error.getMessage());
                tinyDB.putBoolean("TINYDB_FLAG_FAVOURITE", false);
                tinyDB.putInt("TINYDB_FLAG_TOTAL_FAV", 0);
                setupUI();
            }
        });
    }

    private void setupUI() {
        if (isDestroyed()) {
            return;
        }
        getToolbar().setTitle(productModel.getProductName());
        if (productModel.getImagesPath() != null && productModel.getImagesPath().size() != 0) {
            Glide.with(this)
                    .load(IMAGE_HOST + productModel.getImagesPath().get(0))
                    .placeholder(R.drawable.ic_logo_verify_halal)
                    .into(iv_product);
        } else {
            iv_product.setImageResource(R.drawable.ic_logo_verify_halal);
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HalalInfoFragment(), getString(R.string.tab_halal_info), productModel);
        adapter.addFragment(new ProductInfoFragment(), getString(R.string.tab_product_info), productModel);
        adapter.addFragment(new OtherInfoFragment(), getString(R.string.tab_other_info), productModel);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // A like given on one page is drawn on the page that comes into view.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof ViewPagerAdapter.PagerInterface && fragment.getView() != null) {
                        ((ViewPagerAdapter.PagerInterface) fragment).autoUpdate();
                    }
                }
            }
        });

        sv_product.setVisibility(View.VISIBLE);
        rl_alert_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        invalidateOptionsMenu();
    }

    @OnClick(R.id.iv_product)
    public void iv_productClicked() {
        if (productModel != null && productModel.getImagesPath() != null && productModel.getImagesPath().size() != 0) {
            Intent intent = new Intent(ProductInfoActivity.this, GalleryViewsActivity.class);
            intent.putStringArrayListExtra("imagepaths", productModel.getImagesPath());
            intent.putExtra("pos", 0);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_product_info, menu);
        // Scanning is offered by the main screen; here only sharing, once the product is loaded.
        menu.findItem(R.id.action_scan).setVisible(false);
        menu.findItem(R.id.action_share).setVisible(productModel != null);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            showPopup();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showPopup() {
        View customView = getLayoutInflater().inflate(R.layout.popup_layout_share, null);
        customView.findViewById(R.id.btn_share_to_facebook).setOnClickListener(this);
        customView.findViewById(R.id.btn_share_all).setOnClickListener(this);

        // Focusable with a background, so a tap outside dismisses it; it opens under the toolbar.
        mpopup = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mpopup.setAnimationStyle(android.R.style.Animation_Dialog);
        mpopup.setBackgroundDrawable(new BitmapDrawable());
        mpopup.setOutsideTouchable(true);
        mpopup.showAsDropDown(getToolbar());
    }

    @Override
    public void onClick(View view) {
        if (mpopup != null && mpopup.isShowing()) {
            mpopup.dismiss();
        }
        switch (view.getId()) {
            case R.id.btn_share_to_facebook:
                if (productModel.getImagesPath() == null || productModel.getImagesPath().size() == 0) {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.no_img)
                            .setMessage(R.string.sorry_noshare_fb)
                            .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    break;
                }
                trackEvent("Android", "Share to Facebook", productModel.getProductName());
                Intent intent = new Intent(ProductInfoActivity.this, ShareToFacebookActivity.class);
                intent.putExtra(ShareToFacebookActivity.SHARE_CAPTION, createCaption(productModel));
                intent.putStringArrayListExtra(ShareToFacebookActivity.SHARE_IMAGES, productModel.getImagesPath());
                startActivity(intent);
                setRecordingSocialMedia("Facebook");
                break;
            case R.id.btn_share_all:
                trackEvent("Android", "Share to all", productModel.getProductName());
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_product_subject));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, createCaption(productModel));
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_using)));
                setRecordingSocialMedia("Share All");
                break;
        }
    }

    private void setRecordingSocialMedia(String appName) {
        RecordingSocialMedia recordingSocialMedia = new RecordingSocialMedia();
        recordingSocialMedia.setMobileID(mobileID);
        recordingSocialMedia.setCatID(productModel.getProductID());
        recordingSocialMedia.setAppName(appName);
        recordingSocialMedia.setCategory("Product");
        postRecordingSocialMedia(recordingSocialMedia);
    }

    private String createCaption(ProductModel data) {
        HalalInfoModel halal = data.getHalalInfo();
        StringBuffer buffer = new StringBuffer();
        buffer.append("Product Name : ").append(data.getProductName()).append("\n");
        if (halal != null) {
            buffer.append("Brand : ").append(halal.getBrandName()).append("\n").
                    append("Company Name : ").append(halal.getCompanyName()).append("\n").
                    append("Certification Bodies : ").append(halal.getCertifiedBy()).append("\n").
                    append("Cert. Expiry Date : ").append(halal.getCertificationExpiryDate());
        }
        return buffer.toString();
    }

    private void showLoadingLayout() {
        sv_product.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.VISIBLE);
        ll_no_internet_container.setVisibility(View.GONE);
    }

    private void showNotFoundLayout() {
        sv_product.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.VISIBLE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
    }

    private void showErrorLayout(String message) {
        sv_product.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.VISIBLE);
        // As on the search screen: a timeout gets the localized text, another message shows as is.
        errMsg.setText("timeout".equals(message) ? getString(R.string.your_request_timeout)
                : (message != null ? message : getString(R.string.no_internet)));
    }
}
