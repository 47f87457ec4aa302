/*
 * Assigns FeaturedActivity's pager, list and indicator fields from their layout views by ID, and
 * on unbind sets them to null before the base binding clears the inherited fields.
 */
package com.renvatec.ui_activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.renvatec.R;
import com.viewpagerindicator.CirclePageIndicator;

public class FeaturedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeaturedActivity target;

  /**
   * Without a source view, the lookups start from the window's decor view, which holds the whole
   * content.
   */
  public FeaturedActivity_ViewBinding(FeaturedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeaturedActivity_ViewBinding(FeaturedActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vp_images = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'vp_images'",
        ViewPager.class);
    target.rv_featured = Utils.findRequiredViewAsType(source, R.id.rv_featured, "field 'rv_featured'",
        RecyclerView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'",
        CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    FeaturedActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_images = null;
    target.rv_featured = null;
    target.mIndicator = null;

    super.unbind();
  }
}
