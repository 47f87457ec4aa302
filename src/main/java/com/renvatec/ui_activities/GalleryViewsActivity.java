/*
 * Shows a swipeable, full-window gallery of images whose paths, starting index and source flag
 * come from the launching intent. onCreate sets up the toolbar and reads the extras. When at least
 * one path is present, it hands them to GalleryImagesAdapter on the bound ViewPager, with a
 * zoom-out page transition and a circle page indicator.
 */
package com.renvatec.ui_activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.renvatec.R;
import com.renvatec.adapter.GalleryImagesAdapter;
import com.renvatec.views.ZoomOutPageTransformer;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import timber.log.Timber;

public class GalleryViewsActivity extends BaseActivity {

    /**
     * Starts empty so the size checks below still work when the intent has no list.
     */
    protected ArrayList<String> imagePaths = new ArrayList<>();
    protected int position;
    protected boolean isGoogleImage;

    @BindView(R.id.vp_gallery_views)
    protected ViewPager vp_gallery_views;

    @BindView(R.id.indicator)

    protected CirclePageIndicator mIndicator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_views);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.title_view_photo);
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Makes the window fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        Intent intent = getIntent();
        Fresco.initialize(this);
        if (intent != null) {
            // This replaces the empty default list with the extra's list, when the intent has one.
            if (intent.getStringArrayListExtra("imagepaths") != null) {
                imagePaths = intent.getStringArrayListExtra("imagepaths");
            }
            // Missing extras fall back to index 0 and a false flag.
            position = intent.getIntExtra("pos", 0);
            isGoogleImage = intent.getBooleanExtra("isGoogleImage", false);
            Timber.d("isGoogleImage: " + isGoogleImage);
            for (int i = 0; i < imagePaths.size(); i++) {
                Timber.d("Image URL: " + imagePaths.get(i));
            }
        }

        // With no paths nothing is attached, so the pager and indicator stay empty.
        if (imagePaths.size() != 0) {
            GalleryImagesAdapter adapter = new GalleryImagesAdapter(GalleryViewsActivity.this,
                    imagePaths, isGoogleImage);

            vp_gallery_views.setAdapter(adapter);
            vp_gallery_views.setPageTransformer(true, new ZoomOutPageTransformer());
            // The indicator is attached after the adapter and the current page are set, so it
            // reads the pager's pages and selected item.
            vp_gallery_views.setCurrentItem(position);
            mIndicator.setViewPager(vp_gallery_views);
        }

    }
}
