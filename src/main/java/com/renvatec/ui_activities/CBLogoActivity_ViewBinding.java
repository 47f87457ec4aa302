/*
 * Butter Knife binding for CBLogoActivity: after the base binding runs, it looks up the WebView
 * and four panel containers by id in the given root and stores them on the activity's fields.
 * unbind clears those five fields and then the base binding.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.renvatec.R;

public class CBLogoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CBLogoActivity target;

  @UiThread
  public CBLogoActivity_ViewBinding(CBLogoActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CBLogoActivity_ViewBinding(CBLogoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the view is missing or of another type, so the layout must hold all
    // five views.
    target.wv_brand_owner_statistic = Utils.findRequiredViewAsType(source, R.id.wv_brand_owner_statistic, "field 'wv_brand_owner_statistic'", WebView.class);
    // The field rl_alert_container is filled from the ll_alert_container id and must be a
    // LinearLayout.
    target.rl_alert_container = Utils.findRequiredViewAsType(source, R.id.ll_alert_container, "field 'rl_alert_container'", LinearLayout.class);
    target.rl_loading_container = Utils.findRequiredViewAsType(source, R.id.rl_loading_container, "field 'rl_loading_container'", RelativeLayout.class);
    target.ll_no_internet_container = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_container, "field 'll_no_internet_container'", LinearLayout.class);
    target.ll_empty_container = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'll_empty_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CBLogoActivity target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once bindings are released.
    target.wv_brand_owner_statistic = null;
    target.rl_alert_container = null;
    target.rl_loading_container = null;
    target.ll_no_internet_container = null;
    target.ll_empty_container = null;

    super.unbind();
  }
}
