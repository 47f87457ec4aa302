/*
 * Connects VerifyActivity's five view fields to the views with matching ids under a source view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as the source, so it needs the content view already set. Each required view must exist and
 * have the stated type. unbind may run only once: it drops the target, nulls the fields, then lets
 * the base binding release its own views.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.renvatec.R;

public class VerifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VerifyActivity target;

  public VerifyActivity_ViewBinding(VerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyActivity_ViewBinding(VerifyActivity target, View source) {
    // The base class binds its own views first, before this class fills in the subclass fields.
    super(target, source);

    this.target = target;

    target.wv_halal_info = Utils.findRequiredViewAsType(source, R.id.wv_halal_info, "field 'wv_halal_info'", WebView.class);
    // The id is ll_alert_container while the field is rl_alert_container; the quoted text only
    // labels the error raised when the view cannot be found.
    target.rl_alert_container = Utils.findRequiredViewAsType(source, R.id.ll_alert_container, "field 'rl_alert_container'", LinearLayout.class);
    target.rl_loading_container = Utils.findRequiredViewAsType(source, R.id.rl_loading_container, "field 'rl_loading_container'", RelativeLayout.class);
    target.ll_no_internet_container = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_container, "field 'll_no_internet_container'", LinearLayout.class);
    target.ll_empty_container = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'll_empty_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VerifyActivity target = this.target;
    // A second unbind throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_halal_info = null;
    target.rl_alert_container = null;
    target.rl_loading_container = null;
    target.ll_no_internet_container = null;
    target.ll_empty_container = null;

    super.unbind();
  }
}
