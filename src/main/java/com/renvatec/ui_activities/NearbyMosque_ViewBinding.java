/*
 * Binds NearbyMosque's recycler view, progress bar and app bar views by id on top of the base
 * class bindings, and clears them again in unbind. No click handlers are wired here.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renvatec.R;
import com.renvatec.widgets.EndlessRecyclerView;

public class NearbyMosque_ViewBinding extends BaseActivity_ViewBinding {
  private NearbyMosque target;

  public NearbyMosque_ViewBinding(NearbyMosque target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run on the given root after the base class has bound its own views. A missing id or a
   * wrong type raises an error naming the quoted field.
   */
  public NearbyMosque_ViewBinding(NearbyMosque target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EndlessRecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'loading'", ProgressBar.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    NearbyMosque target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loading = null;
    target.collapsing_toolbar = null;
    target.app_bar_layout = null;

    super.unbind();
  }
}
