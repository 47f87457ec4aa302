/*
 * ViewPager adapter that shows one page per advert plus a trailing blank page. Each advert page
 * loads the same image twice: once sharp in the foreground and once blurred as the background.
 * Image paths are resolved against BuildConfig.image_domain_uri.
 */
package com.renvatec.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvatec.BuildConfig;
import com.renvatec.R;
import com.renvatec.rest_api.modules.ImageSliderModel;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class AdvertisementAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<ImageSliderModel> urls;
    private int idLayout;

    public AdvertisementAdapter(Context context, List<ImageSliderModel> urls, int idLayout) {
        this.context = context;
        this.urls = urls;
        this.idLayout = idLayout;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // One extra empty page after the last advert
        return urls.size() + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(idLayout, container, false);
        // Position urls.size() is the extra trailing page from getCount, so it gets the bare
        // layout with no image loading.
        if (position == urls.size()) {
            return itemView;
        } else {
            ImageView ivAdvert = itemView.findViewById(R.id.iv_advert);
            ImageView ivAdvertBg = itemView.findViewById(R.id.iv_advert_bg);
            // The stored path is appended directly to the image domain, so it must start with "/".
            String url = BuildConfig.image_domain_uri + urls.get(position).getImagePath();
            String webUrl = urls.get(position).getWebLink();

            Log.d("URL", "url advert adapter: " + url);

            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade().into(ivAdvert);
            // The background copy is blurred with radius 30 after downsampling by 4, which fills
            // space the foreground image leaves uncovered.
            Glide.with(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .bitmapTransform(new BlurTransformation(context, 30, 4))
                    .into(ivAdvertBg);

            container.addView(itemView);

            return itemView;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast means the layout given as idLayout must have a RelativeLayout root.
        container.removeView((RelativeLayout) object);
    }
}
