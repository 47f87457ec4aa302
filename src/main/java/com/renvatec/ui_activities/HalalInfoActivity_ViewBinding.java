/*
 * Binds HalalInfoActivity's WebView and four panel containers to views in its layout, after the
 * base binding has bound the shared views. It clears those fields again in unbind, which may run
 * only once.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.renvatec.R;

public class HalalInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HalalInfoActivity target;

  public HalalInfoActivity_ViewBinding(HalalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HalalInfoActivity_ViewBinding(HalalInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.wv_halal_info = Utils.findRequiredViewAsType(source, R.id.wv_halal_info, "field 'wv_halal_info'", WebView.class);
    // The rl_alert_container field is looked up by the ll_alert_container id and must be a
    // LinearLayout; a missing id or a different type throws.
    target.rl_alert_container = Utils.findRequiredViewAsType(source, R.id.ll_alert_container, "field 'rl_alert_container'", LinearLayout.class);
    target.rl_loading_container = Utils.findRequiredViewAsType(source, R.id.rl_loading_container, "field 'rl_loading_container'", RelativeLayout.class);
    target.ll_no_internet_container = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_container, "field 'll_no_internet_container'", LinearLayout.class);
    target.ll_empty_container = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'll_empty_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HalalInfoActivity target = this.target;
    // A null target means the bindings were already cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_halal_info = null;
    target.rl_alert_container = null;
    target.rl_loading_container = null;
    target.ll_no_internet_container = null;
    target.ll_empty_container = null;

    // The base unbind runs after this class's own fields are cleared.
    super.unbind();
  }
}
