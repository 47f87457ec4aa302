/*
 * Pages through a list of image URLs for a ViewPager, building a center-cropped ImageView for each
 * page in code and loading it with Glide. The page view itself serves as the key object, which is
 * why isViewFromObject compares by identity and destroyItem removes the object it is given.
 */
package com.renvatec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The featured banners, one picture (a full URL) per page.
 */
public class FeaturedImagesAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<String> images;

    public FeaturedImagesAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(images.get(position)).into(imageView);
        // Adding the view with MATCH_PARENT in both directions makes the picture fill the page
        // before the crop is applied.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
