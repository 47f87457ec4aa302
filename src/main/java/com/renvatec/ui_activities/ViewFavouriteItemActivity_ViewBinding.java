/*
 * Connects ViewFavouriteItemActivity's six view fields, the list, four state panels and tv_empty,
 * to the views with matching ids under a source view, and clears them on unbind. The one-argument
 * constructor searches the activity window's decor view, so the content view must already be set.
 * Each view is required and must have the stated type, or binding fails. unbind may run only once:
 * it nulls the target reference and each field, then calls the base binding's unbind.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.renvatec.R;

public class ViewFavouriteItemActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ViewFavouriteItemActivity target;

  public ViewFavouriteItemActivity_ViewBinding(ViewFavouriteItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewFavouriteItemActivity_ViewBinding(ViewFavouriteItemActivity target, View source) {
    // The base class binds its own views first, so inherited fields such as the toolbar are set
    // before the subclass fields.
    super(target, source);

    this.target = target;

    target.rv_favourite_item = Utils.findRequiredViewAsType(source, R.id.rv_favourite_item, "field 'rv_favourite_item'", RecyclerView.class);
    // The field name starts with rl_ but it reads the ll_alert_container id as a LinearLayout; the
    // quoted text only labels the lookup error.
    target.rl_alert_container = Utils.findRequiredViewAsType(source, R.id.ll_alert_container, "field 'rl_alert_container'", LinearLayout.class);
    target.rl_loading_container = Utils.findRequiredViewAsType(source, R.id.rl_loading_container, "field 'rl_loading_container'", RelativeLayout.class);
    target.ll_no_internet_container = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_container, "field 'll_no_internet_container'", LinearLayout.class);
    target.ll_empty_container = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'll_empty_container'", LinearLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewFavouriteItemActivity target = this.target;
    // A second call throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_favourite_item = null;
    target.rl_alert_container = null;
    target.rl_loading_container = null;
    target.ll_no_internet_container = null;
    target.ll_empty_container = null;
    target.tv_empty = null;

    // The base unbind runs last, reversing the constructor order where the base class bound first.
    super.unbind();
  }
}
