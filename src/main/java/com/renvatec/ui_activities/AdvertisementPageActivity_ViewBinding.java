/*
 * Butter Knife binding that looks up the activity's pager, indicator and skip button in the layout
 * and routes skip clicks to btnSkipClicked. The constructor taking only the activity binds against
 * its window's decor view. unbind nulls the bound fields, removes the click listener, and throws
 * if called a second time.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvatec.R;
import com.viewpagerindicator.CirclePageIndicator;

public class AdvertisementPageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdvertisementPageActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View btnSkipView;

  @UiThread
  public AdvertisementPageActivity_ViewBinding(AdvertisementPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementPageActivity_ViewBinding(final AdvertisementPageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vp_advertisement = Utils.findRequiredViewAsType(source, R.id.vp_advertisement, "field 'vp_advertisement'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'btnSkipClicked'");
    target.btnSkip = Utils.castView(view, R.id.btn_skip, "field 'btnSkip'", Button.class);
    btnSkipView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly; this adds to the
    // enabled check inside btnSkipClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSkipClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AdvertisementPageActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_advertisement = null;
    target.mIndicator = null;
    target.btnSkip = null;

    btnSkipView.setOnClickListener(null);
    btnSkipView = null;

    super.unbind();
  }
}
