/*
 * Shows a single promotion passed in from the list screen. Its image appears through Glide, its
 * HTML description in a WebView and its title in the toolbar. The model arrives as the
 * "promotionModel" serializable extra and is stored in promotionModel, which the click handlers
 * read. Tapping the image opens GalleryViewsActivity on that one image. Tapping Redeem asks for
 * confirmation, then sends a RedeemPromotionModel through PromotionController and closes the
 * screen on success.
 */
package com.renvatec.ui_activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvatec.R;
import com.renvatec.controller.PromotionController;
import com.renvatec.rest_api.modules.PromotionModel;
import com.renvatec.rest_api.modules.RedeemPromotionModel;

import java.util.ArrayList;

public class PromotionDetailActivity extends BaseActivity {

    @BindView(R.id.iv_promotion)
    protected ImageView iv_promotion;
    @BindView(R.id.btn_redeem)
    protected Button btn_redeem;
    @BindView(R.id.llayout)
    protected RelativeLayout llayout;
    @BindView(R.id.webView)
    protected WebView webView;

    /**
     * Filled in onCreate from the intent, and read by the redeem check and by both click handlers.
     */
    PromotionModel promotionModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_detail);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getToolbar().setTitle("Promotion Detail");

        if (getIntent().getExtras() != null) {
            promotionModel = (PromotionModel) getIntent().getSerializableExtra("promotionModel");

            // The same path, under the same base address, is requested at 100 by 100 pixels to act
            // as the thumbnail for the full request below.
            DrawableRequestBuilder<String> thumbnailRequest = Glide
                    .with(this)
                    .load("https://promo-images.example" + promotionModel.getImagePromotionPath())
                    .override(100, 100);

            // Because of skipMemoryCache, each visit decodes the image again from the disk cache
            // or the network instead of reusing an in-memory copy.
            Glide.with(this)
                    .load("https://promo-images.example" + promotionModel.getImagePromotionPath())
                    // Show a small thumbnail until the full image is loaded:
                    .thumbnail(thumbnailRequest)
                    .placeholder(R.drawable.ic_logo_verify_halal) // Set the default image as placeholder
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE) // Stores original image in disk cache
                    .into(iv_promotion);

            // JavaScript is turned on before the description's HTML string is loaded, so scripts
            // inside that HTML can run.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadDataWithBaseURL("", promotionModel.getDescription(), "text/html", "UTF-8", "");
            // Replaces the fixed "Promotion Detail" title once the model is known.
            getToolbar().setTitle(promotionModel.getNotificationTitle());
        }

        // The Redeem button is hidden when isReDeem() is false and stays visible otherwise.
        if (!promotionModel.isReDeem()) {
            btn_redeem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both back and the toolbar's up arrow finish through closeActivity.
        closeActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                closeActivity();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.iv_promotion)
    public void iv_promotionClicked() {
        ArrayList<String> imagepaths = new ArrayList<>();
        // The gallery gets a one-element list holding the raw image path, without the base address
        // used for Glide, and opens at position 0.
        imagepaths.add(promotionModel.getImagePromotionPath());
        Intent imagegallery = new Intent(PromotionDetailActivity.this, GalleryViewsActivity.class);
        imagegallery.putStringArrayListExtra("imagepaths", imagepaths);
        imagegallery.putExtra("pos", 0);
        startActivity(imagegallery);
    }

    @OnClick(R.id.btn_redeem)
    void onBtnRedeemClick() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(PromotionDetailActivity.this);

        alertDialog.setTitle("Verify Halal");

        alertDialog.setMessage("Are you sure to redeem?");

        // The dialog can't be dismissed by tapping outside it, so only Redeem or No closes it.
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Redeem",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Location values are read from static fields on BaseActivity, so the
                        // request carries whatever values were last stored there.
                        RedeemPromotionModel redeemPromotionModel = new RedeemPromotionModel(mobileID, promotionModel.getPromotionID(), BaseActivity.Address, BaseActivity.City, BaseActivity.State, BaseActivity.Country, BaseActivity.PostCode, BaseActivity.Longitude, BaseActivity.Latitude);
                        PromotionController.with(PromotionDetailActivity.this).redeemPromotion(redeemPromotionModel, ghdpApi, new PromotionController.RedeemPromotionCallBack() {
                            @Override
                            public void OnSuccess(String msg) {

                                // Only this screen's model is marked as redeemed before the
                                // activity closes.
                                promotionModel.setReDeem(true);
                                Toast.makeText(PromotionDetailActivity.this, "Success redeem", Toast.LENGTH_LONG).show();
                                finish();
                            }

                            @Override
                            public void onFailure(String error) {
                                // On failure the screen stays open, so the user can tap Redeem
                                // again.
                                Toast.makeText(PromotionDetailActivity.this, "Something wrong, please try again", Toast.LENGTH_LONG).show();

                            }
                        });

                    }
                });

        alertDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    // No extra action is taken; pressing the button closes the dialog.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });


        alertDialog.show();
    }
}
