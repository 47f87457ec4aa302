/*
 * Binds ProductInfoFragment's views with Butter Knife. The constructor looks up each required view
 * by id, casts it, and stores it in the fragment. Clicks on the favourite view reach
 * btnFavouriteClicked through a debouncing listener. unbind reverses this and then calls the
 * parent unbind.
 */
package com.renvatec.ui_fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvatec.R;

public class ProductInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProductInfoFragment target;

  private View btnFavouriteView;

  public ProductInfoFragment_ViewBinding(final ProductInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_manufactured = Utils.findRequiredViewAsType(source, R.id.tv_manufactured, "field 'tv_manufactured'", TextView.class);
    // The raw view is kept in btnFavouriteView so that unbind can detach its listener. The
    // description strings only appear in the error raised for a missing or mistyped view.
    view = Utils.findRequiredView(source, R.id.btn_favourite, "field 'btn_favourite' and method 'btnFavouriteClicked'");
    target.btn_favourite = Utils.castView(view, R.id.btn_favourite, "field 'btn_favourite'", ImageView.class);
    btnFavouriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFavouriteClicked();
      }
    });
    target.tv_total_like = Utils.findRequiredViewAsType(source, R.id.tv_total_like, "field 'tv_total_like'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductInfoFragment target = this.target;
    // target is cleared first, so calling unbind twice throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_product_name = null;
    target.tv_description = null;
    target.tv_manufactured = null;
    target.btn_favourite = null;
    target.tv_total_like = null;

    btnFavouriteView.setOnClickListener(null);
    btnFavouriteView = null;

    super.unbind();
  }
}
