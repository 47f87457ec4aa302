/*
 * Binds ShareToFacebookActivity's share button to its field and routes its clicks to
 * btnShareNowClicked. unbind clears the field and the listener and throws if it is called a second
 * time.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvatec.R;

public class ShareToFacebookActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShareToFacebookActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View btnShareNowView;

  public ShareToFacebookActivity_ViewBinding(ShareToFacebookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareToFacebookActivity_ViewBinding(final ShareToFacebookActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if btn_share_now is not in source, and the message names both the field and
    // btnShareNowClicked.
    view = Utils.findRequiredView(source, R.id.btn_share_now, "field 'btn_share_now' and method 'btnShareNowClicked'");
    target.btn_share_now = Utils.castView(view, R.id.btn_share_now, "field 'btn_share_now'", Button.class);
    btnShareNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareNowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShareToFacebookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_share_now = null;

    // Removing the listener drops the view's hold on the activity through the captured target.
    btnShareNowView.setOnClickListener(null);
    btnShareNowView = null;

    super.unbind();
  }
}
