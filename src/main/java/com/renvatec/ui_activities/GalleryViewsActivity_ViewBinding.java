/*
 * Binds GalleryViewsActivity's pager and indicator fields to views in its layout, after the base
 * binding has bound the shared views, and clears them again in unbind.
 */
package com.renvatec.ui_activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.renvatec.R;
import com.viewpagerindicator.CirclePageIndicator;

public class GalleryViewsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GalleryViewsActivity target;

  public GalleryViewsActivity_ViewBinding(GalleryViewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GalleryViewsActivity_ViewBinding(GalleryViewsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Either lookup throws if its id is missing or the view has another type.
    target.vp_gallery_views = Utils.findRequiredViewAsType(source, R.id.vp_gallery_views, "field 'vp_gallery_views'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    GalleryViewsActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_gallery_views = null;
    target.mIndicator = null;

    super.unbind();
  }
}
