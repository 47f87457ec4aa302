/*
 * Binds the search screen's views to fields of a SearchActivity and connects two buttons to its
 * click handlers. ButterKnife's Utils looks up each id under a source view and fails if the view
 * is missing or has the wrong type. The constructor fills every field and keeps the two clicked
 * views, so unbind can later remove their listeners. unbind nulls the same fields and then hands
 * off to the base binding. A binding is built once and can be unbound only once, because a second
 * unbind throws.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvatec.R;
import com.renvatec.views.RatioLinearLayout;
import com.renvatec.widgets.EndlessRecyclerView;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields. unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private SearchActivity target;

  /**
   * Kept apart from target.btn_go so unbind can still remove its click listener after the activity
   * field has been nulled.
   */
  private View btnGoView;

  private View btnChooseCountryView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's whole view hierarchy.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    // The base binding runs first, so fields declared higher up are bound before the
    // search-specific ones.
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.ll_edittext_container = Utils.findRequiredViewAsType(source, R.id.ll_edittext_container, "field 'll_edittext_container'", RatioLinearLayout.class);
    target.rl_country_container = Utils.findRequiredViewAsType(source, R.id.rl_country_container, "field 'rl_country_container'", RelativeLayout.class);
    target.ll_search_result_container = Utils.findRequiredViewAsType(source, R.id.ll_search_result_container, "field 'll_search_result_container'", LinearLayout.class);
    target.ll_most_viewed_container = Utils.findRequiredViewAsType(source, R.id.ll_most_viewed_container, "field 'll_most_viewed_container'", LinearLayout.class);
    target.fl_country_list_container = Utils.findRequiredViewAsType(source, R.id.fl_country_list_container, "field 'fl_country_list_container'", FrameLayout.class);
    target.rv_country = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'rv_country'", RecyclerView.class);
    target.rv_state = Utils.findRequiredViewAsType(source, R.id.rv_state, "field 'rv_state'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // Looked up as a plain View first because the same instance gets a stored reference and a
    // listener, and only then cast to Button for the field. If the id is missing, the description
    // string names both the field and the method in the error.
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btn_go' and method 'btnGoClicked'");
    target.btn_go = Utils.castView(view, R.id.btn_go, "field 'btn_go'", Button.class);
    btnGoView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks and forwards a kept click to
    // doClick, which calls btnGoClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_country, "field 'btn_choose_country' and method 'btnCountryClicked'");
    target.btn_choose_country = Utils.castView(view, R.id.btn_choose_country, "field 'btn_choose_country'", Button.class);
    btnChooseCountryView = view;
    // Same pattern as btn_go: a debounced listener that forwards to btnCountryClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCountryClicked();
      }
    });
    // The view with this id must be an EndlessRecyclerView in the layout, or the typed lookup
    // fails.
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", EndlessRecyclerView.class);
    target.rv_most_viewed = Utils.findRequiredViewAsType(source, R.id.rv_most_viewed, "field 'rv_most_viewed'", RecyclerView.class);
    target.tv_result_text = Utils.findRequiredViewAsType(source, R.id.tv_result_text, "field 'tv_result_text'", TextView.class);
    target.text_state_total_products = Utils.findRequiredViewAsType(source, R.id.text_state_total_products, "field 'text_state_total_products'", TextView.class);
    target.rl_alert_container = Utils.findRequiredViewAsType(source, R.id.ll_alert_container, "field 'rl_alert_container'", LinearLayout.class);
    target.rl_loading_container = Utils.findRequiredViewAsType(source, R.id.rl_loading_container, "field 'rl_loading_container'", RelativeLayout.class);
    target.ll_no_internet_container = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_container, "field 'll_no_internet_container'", LinearLayout.class);
    target.ll_empty_container = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'll_empty_container'", LinearLayout.class);
    target.tv_page_number = Utils.findRequiredViewAsType(source, R.id.tv_page_number, "field 'tv_page_number'", TextView.class);
    target.tv_total_item = Utils.findRequiredViewAsType(source, R.id.tv_total_item, "field 'tv_total_item'", TextView.class);
    target.btn_goto_search_productname = Utils.findRequiredViewAsType(source, R.id.btn_goto_search_productname, "field 'btn_goto_search_productname'", Button.class);
    target.ll_state_container = Utils.findRequiredViewAsType(source, R.id.ll_state_container, "field 'll_state_container'", LinearLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_no_cb = Utils.findRequiredViewAsType(source, R.id.tv_text_alert, "field 'tv_no_cb'", TextView.class);
    target.verTxt = Utils.findRequiredViewAsType(source, R.id.verTxt, "field 'verTxt'", TextView.class);
  }

  /**
   * Reads target and clears it before anything else, so a repeated call hits the
   * IllegalStateException instead of nulling the fields a second time.
   */
  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after unbinding.
    target.ll_edittext_container = null;
    target.rl_country_container = null;
    target.ll_search_result_container = null;
    target.ll_most_viewed_container = null;
    target.fl_country_list_container = null;
    target.rv_country = null;
    target.rv_state = null;
    target.et_search = null;
    target.btn_go = null;
    target.btn_choose_country = null;
    target.rv_search = null;
    target.rv_most_viewed = null;
    target.tv_result_text = null;
    target.text_state_total_products = null;
    target.rl_alert_container = null;
    target.rl_loading_container = null;
    target.ll_no_internet_container = null;
    target.ll_empty_container = null;
    target.tv_page_number = null;
    target.tv_total_item = null;
    target.btn_goto_search_productname = null;
    target.ll_state_container = null;
    target.tv_empty = null;
    target.tv_no_cb = null;
    target.verTxt = null;

    // Listeners are removed from the stored views so those views stop calling back into the
    // activity.
    btnGoView.setOnClickListener(null);
    btnGoView = null;
    btnChooseCountryView.setOnClickListener(null);
    btnChooseCountryView = null;

    // Base bindings are released last, mirroring the constructor, where super ran first.
    super.unbind();
  }
}
