package com.renvatec.ui_activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renvatec.R;
import com.renvatec.views.CustomViewPager;

/**
 * Binds the product screen's views, its state panels and the image's click handler.
 */
public class ProductInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProductInfoActivity target;

  private View ivProductView;

  public ProductInfoActivity_ViewBinding(ProductInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductInfoActivity_ViewBinding(final ProductInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.sv_product = Utils.findRequiredViewAsType(source, R.id.sv_product, "field 'sv_product'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_product, "field 'iv_product' and method 'iv_productClicked'");
    target.iv_product = Utils.castView(view, R.id.iv_product, "field 'iv_product'", ImageView.class);
    ivProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_productClicked();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
    target.rl_alert_container = Utils.findRequiredViewAsType(source, R.id.ll_alert_container, "field 'rl_alert_container'", LinearLayout.class);
    target.rl_loading_container = Utils.findRequiredViewAsType(source, R.id.rl_loading_container, "field 'rl_loading_container'", RelativeLayout.class);
    target.ll_no_internet_container = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_container, "field 'll_no_internet_container'", LinearLayout.class);
    target.errMsg = Utils.findRequiredViewAsType(source, R.id.errMsg, "field 'errMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_product = null;
    target.iv_product = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rl_alert_container = null;
    target.rl_loading_container = null;
    target.ll_no_internet_container = null;
    target.errMsg = null;

    ivProductView.setOnClickListener(null);
    ivProductView = null;

    super.unbind();
  }
}
