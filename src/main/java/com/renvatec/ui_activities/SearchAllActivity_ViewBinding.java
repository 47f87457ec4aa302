/*
 * Connects a SearchAllActivity to its layout views and clicks, then undoes that connection in
 * unbind. The constructor runs the parent binding first and then finds each required view by id
 * and stores it in the activity's matching field. Six "more" text views also get click listeners
 * that call the activity's btnProduct, btnBrand, btnIngredient, btnCompany, btnPremises and
 * btnAbbatoirClicked handlers. unbind can run only once: it clears every field, removes those six
 * listeners, and hands over to the parent's unbind.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.renvatec.R;

public class SearchAllActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields this binding fills; unbind sets it to null and uses that null to
   * refuse a second call.
   */
  private SearchAllActivity target;

  /**
   * These six fields hold the clickable "more" views so that unbind can remove their listeners
   * after the activity's own fields are nulled.
   */
  private View tvProductMoreView;
  private View tvBrandMoreView;
  private View tvIngredientMoreView;
  private View tvCompanyMoreView;
  private View tvPremisesMoreView;
  private View tvAbattoirMoreView;

  public SearchAllActivity_ViewBinding(SearchAllActivity target) {
    // Uses the window's decor view as the root, so every id below is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A caller can pass any view tree as source; each required id must be somewhere inside it, or
   * the lookup throws.
   */
  public SearchAllActivity_ViewBinding(final SearchAllActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException if the id is missing or the view has
    // the wrong type, and the quoted text names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_product = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'll_product'", LinearLayout.class);
    target.ll_brand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'll_brand'", LinearLayout.class);
    target.ll_ingredient = Utils.findRequiredViewAsType(source, R.id.ll_ingredient, "field 'll_ingredient'", LinearLayout.class);
    target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", LinearLayout.class);
    target.ll_premises = Utils.findRequiredViewAsType(source, R.id.ll_premises, "field 'll_premises'", LinearLayout.class);
    target.ll_abattoir = Utils.findRequiredViewAsType(source, R.id.ll_abattoir, "field 'll_abattoir'", LinearLayout.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.recyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recyclerViewProduct, "field 'recyclerViewProduct'", RecyclerView.class);
    target.recyclerBrand = Utils.findRequiredViewAsType(source, R.id.recyclerBrand, "field 'recyclerBrand'", RecyclerView.class);
    target.recyclerIngredient = Utils.findRequiredViewAsType(source, R.id.recyclerIngredient, "field 'recyclerIngredient'", RecyclerView.class);
    target.recyclerCompany = Utils.findRequiredViewAsType(source, R.id.recyclerCompany, "field 'recyclerCompany'", RecyclerView.class);
    target.recyclerViewPremisis = Utils.findRequiredViewAsType(source, R.id.recyclerViewPremisis, "field 'recyclerViewPremisis'", RecyclerView.class);
    target.recyclerViewAbattoir = Utils.findRequiredViewAsType(source, R.id.recyclerViewAbattoir, "field 'recyclerViewAbattoir'", RecyclerView.class);
    // Each clickable view is looked up once and then cast, and the description names both the
    // field and the handler method, so an error for one id points to both uses.
    view = Utils.findRequiredView(source, R.id.tv_product_more, "field 'tv_product_more' and method 'btnProduct'");
    target.tv_product_more = Utils.castView(view, R.id.tv_product_more, "field 'tv_product_more'", TextView.class);
    tvProductMoreView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive together, so a double tap
    // calls btnProduct only once; the same pattern repeats for the five listeners below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brand_more, "field 'tv_brand_more' and method 'btnBrand'");
    target.tv_brand_more = Utils.castView(view, R.id.tv_brand_more, "field 'tv_brand_more'", TextView.class);
    tvBrandMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBrand();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ingredient_more, "field 'tv_ingredient_more' and method 'btnIngredient'");
    target.tv_ingredient_more = Utils.castView(view, R.id.tv_ingredient_more, "field 'tv_ingredient_more'", TextView.class);
    tvIngredientMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIngredient();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_more, "field 'tv_company_more' and method 'btnCompany'");
    target.tv_company_more = Utils.castView(view, R.id.tv_company_more, "field 'tv_company_more'", TextView.class);
    tvCompanyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_premises_more, "field 'tv_premises_more' and method 'btnPremises'");
    target.tv_premises_more = Utils.castView(view, R.id.tv_premises_more, "field 'tv_premises_more'", TextView.class);
    tvPremisesMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPremises();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abattoir_more, "field 'tv_abattoir_more' and method 'btnAbbatoirClicked'");
    target.tv_abattoir_more = Utils.castView(view, R.id.tv_abattoir_more, "field 'tv_abattoir_more'", TextView.class);
    tvAbattoirMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAbbatoirClicked();
      }
    });
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    // The field rl_alert_container is filled from the view with id ll_alert_container, so the
    // field name and the id differ.
    target.rl_alert_container = Utils.findRequiredViewAsType(source, R.id.ll_alert_container, "field 'rl_alert_container'", LinearLayout.class);
    target.btn_goto_search_productname = Utils.findRequiredViewAsType(source, R.id.btn_goto_search_productname, "field 'btn_goto_search_productname'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any work, so a second unbind
    // call hits the null check and throws instead of clearing views twice.
    SearchAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be garbage collected even if the activity
    // object itself outlives them.
    target.toolbar = null;
    target.ll_product = null;
    target.ll_brand = null;
    target.ll_ingredient = null;
    target.ll_company = null;
    target.ll_premises = null;
    target.ll_abattoir = null;
    target.ll_loading = null;
    target.recyclerViewProduct = null;
    target.recyclerBrand = null;
    target.recyclerIngredient = null;
    target.recyclerCompany = null;
    target.recyclerViewPremisis = null;
    target.recyclerViewAbattoir = null;
    target.tv_product_more = null;
    target.tv_brand_more = null;
    target.tv_ingredient_more = null;
    target.tv_company_more = null;
    target.tv_premises_more = null;
    target.tv_abattoir_more = null;
    target.bottomSheetLayout = null;
    target.rl_alert_container = null;
    target.btn_goto_search_productname = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds through target.
    tvProductMoreView.setOnClickListener(null);
    tvProductMoreView = null;
    tvBrandMoreView.setOnClickListener(null);
    tvBrandMoreView = null;
    tvIngredientMoreView.setOnClickListener(null);
    tvIngredientMoreView = null;
    tvCompanyMoreView.setOnClickListener(null);
    tvCompanyMoreView = null;
    tvPremisesMoreView.setOnClickListener(null);
    tvPremisesMoreView = null;
    tvAbattoirMoreView.setOnClickListener(null);
    tvAbattoirMoreView = null;

    // The parent's unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
