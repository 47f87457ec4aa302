/*
 * Binds SplashScreen's splash image and Snackbar anchor text view to their fields and clears them
 * in unbind. It has no click handlers.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renvatec.R;

public class SplashScreen_ViewBinding extends BaseActivity_ViewBinding {
  private SplashScreen target;

  public SplashScreen_ViewBinding(SplashScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both views must be in source, or findRequiredViewAsType throws and names the missing field.
   */
  public SplashScreen_ViewBinding(SplashScreen target, View source) {
    super(target, source);

    this.target = target;

    target.iv_splash_screen = Utils.findRequiredViewAsType(source, R.id.iv_splash_screen, "field 'iv_splash_screen'", ImageView.class);
    target.tv_snackbar = Utils.findRequiredViewAsType(source, R.id.tv_snackbar, "field 'tv_snackbar'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashScreen target = this.target;
    // The null check makes a second unbind throw, because the first call clears target before
    // nulling the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_splash_screen = null;
    target.tv_snackbar = null;

    super.unbind();
  }
}
