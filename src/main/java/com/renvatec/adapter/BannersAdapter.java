/*
 * ViewPager adapter for tappable banner images. Each page shows a progress container while a
 * low-resolution thumbnail and then the full image load. When the full image arrives, the progress
 * container is hidden. Tapping a banner that has a web link notifies the BannerAdapterListener,
 * then opens VerifyActivity with that link as the "url" extra. A banner with no link shows a toast
 * instead.
 */
package com.renvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renvatec.BuildConfig;
import com.renvatec.R;
import com.renvatec.rest_api.modules.ImageSliderModel;
import com.renvatec.ui_activities.VerifyActivity;
import com.renvatec.utils.UIUtil;
import com.renvatec.views.RatioRelativeLayout;

import java.util.List;

public class BannersAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<ImageSliderModel> urls;
    private int idLayout;
    BannerAdapterListener bannerAdapterListener;
    public BannersAdapter(Context context, List<ImageSliderModel> urls, int idLayout) {
        this.context = context;
        this.urls = urls;
        this.idLayout = idLayout;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        int itemCount = 0;
        // An empty list gives zero pages; otherwise there is one page per banner.
        if (urls.size() != 0) {
            itemCount = urls.size();

        }

        return itemCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (RelativeLayout) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(idLayout, container, false);
        final RatioRelativeLayout ratioRelativeLayout = itemView.findViewById(R.id.rl_progressbar_container);
        final ImageView imageView = itemView.findViewById(R.id.iv_banner);

        String url = BuildConfig.image_domain_uri + urls.get(position).getImagePath();

        // A 100x100 request is used as the thumbnail so that something appears before the
        // full-size image is decoded.
        DrawableRequestBuilder<String> thumbnailRequest = Glide.with(context).load(url).override(100, 100);

        // Skipping the memory cache means a recreated page reloads from Glide's disk cache of the
        // transformed result. The SimpleTarget receives the drawable itself rather than binding to
        // an ImageView, so it can also hide the progress container.
        Glide.with(context)
                .load(url)
                .thumbnail(thumbnailRequest)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        ratioRelativeLayout.setVisibility(View.GONE);
                        imageView.setImageDrawable(resource);
                    }
                });

        // The lambda captures position, so each page always acts on the banner it was created for.
        itemView.setOnClickListener(v -> {
            // The listener is called without a null check, so setBannerAdapterListener must run
            // before the user can tap a banner.
            if(urls.get(position).getWebLink() != null && urls.get(position).getWebLink().length() > 0) {
                bannerAdapterListener.onBannerClicked(urls.get(position));

                //LOAD WEB VIEW IN APP.
                context.startActivity(new Intent(context, VerifyActivity.class)
                        .putExtra("title", "")
                        .putExtra("url", (urls.get(position).getWebLink().contains("http")
                                ? urls.get(position).getWebLink() : "https://" + urls.get(position).getWebLink())));
            } else {
                UIUtil.toast(context, "URL not available");
            }

        });

        container.addView(itemView);

        return itemView;
    }

    public void setBannerAdapterListener(BannerAdapterListener bannerAdapterListener) {
        this.bannerAdapterListener = bannerAdapterListener;
    }

    public interface BannerAdapterListener {
        void onBannerClicked(ImageSliderModel imageSliderModel);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the page layout's root to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }
}
