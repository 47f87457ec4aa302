/*
 * Gives a ViewPager one inflated page per path and shows the image in a SimpleDraweeView.
 * isGoogleImage is fixed at construction and decides for the whole list whether paths are used as
 * they are or joined to IMAGE_HOST. As in the banner pager, the page view doubles as the key
 * object.
 */
package com.renvatec.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvatec.R;

import java.util.ArrayList;

/**
 * One full-screen picture per page. Google place photos come as whole URLs; the app's own images
 * come as server paths and get the image host in front.
 */
public class GalleryImagesAdapter extends PagerAdapter {

    /**
     * Joined by plain concatenation with no slash added, so paths must begin with one, such as
     * "/img/a.jpg", to give a well-formed URL.
     */
    private static final String IMAGE_HOST = "https://media.example";

    protected Context context;
    protected ArrayList<String> imagePaths;
    protected boolean isGoogleImage;

    public GalleryImagesAdapter(Context context, ArrayList<String> imagePaths, boolean isGoogleImage) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.isGoogleImage = isGoogleImage;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false, so the page is added exactly once by the explicit addView below,
        // as instantiateItem is required to do.
        View view = LayoutInflater.from(context).inflate(R.layout.pager_gallery_image, container, false);
        SimpleDraweeView iv_gallery_image = view.findViewById(R.id.iv_gallery_image);
        String path = imagePaths.get(position);
        iv_gallery_image.setImageURI(Uri.parse(isGoogleImage ? path : IMAGE_HOST + path));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}
