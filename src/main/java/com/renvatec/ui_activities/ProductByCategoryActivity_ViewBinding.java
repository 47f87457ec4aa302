/*
 * Binds the three view fields of ProductByCategoryActivity by resource id from a root view,
 * failing when a view is missing or of the wrong type, and clears them again in unbind.
 */
package com.renvatec.ui_activities;

import android.view.View;

import butterknife.internal.Utils;

import com.renvatec.R;
import com.renvatec.widgets.EndlessRecyclerView;

import org.cryse.widget.persistentsearch.PersistentSearchView;

public class ProductByCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProductByCategoryActivity target;

  public ProductByCategoryActivity_ViewBinding(ProductByCategoryActivity target) {
    // With no root view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ProductByCategoryActivity_ViewBinding(ProductByCategoryActivity target, View source) {
    // The base class binds its own fields first.
    super(target, source);

    this.target = target;

    target.rv_product_by_category = Utils.findRequiredViewAsType(source, R.id.rv_product_by_category, "field 'rv_product_by_category'", EndlessRecyclerView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'mSearchView'", PersistentSearchView.class);
    target.mSearchTintView = Utils.findRequiredView(source, R.id.view_search_tint, "field 'mSearchTintView'");
  }

  @Override
  public void unbind() {
    ProductByCategoryActivity target = this.target;
    // Because target is set to null below, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_product_by_category = null;
    target.mSearchView = null;
    target.mSearchTintView = null;

    // This class's fields are cleared before the base class clears its own.
    super.unbind();
  }
}
