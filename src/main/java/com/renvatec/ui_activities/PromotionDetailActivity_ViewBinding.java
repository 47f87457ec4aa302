/*
 * Binds PromotionDetailActivity's image, Redeem button, layout and WebView from the root view.
 * Debounced clicks on the image go to iv_promotionClicked and clicks on the button go to
 * onBtnRedeemClick. The two clickable views are stored so that unbind can remove their listeners
 * after nulling the four fields. unbind then releases the base bindings, and a second call throws
 * IllegalStateException.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvatec.R;

public class PromotionDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PromotionDetailActivity target;

  private View ivPromotionView;

  private View btnRedeemView;

  @UiThread
  public PromotionDetailActivity_ViewBinding(PromotionDetailActivity target) {
    // Uses the window's decor view as the root, so every id must be present in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionDetailActivity_ViewBinding(final PromotionDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Looked up once untyped because the image is both a field and a click source; the cast
    // follows.
    view = Utils.findRequiredView(source, R.id.iv_promotion, "field 'iv_promotion' and method 'iv_promotionClicked'");
    target.iv_promotion = Utils.castView(view, R.id.iv_promotion, "field 'iv_promotion'", ImageView.class);
    ivPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_promotionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redeem, "field 'btn_redeem' and method 'onBtnRedeemClick'");
    target.btn_redeem = Utils.castView(view, R.id.btn_redeem, "field 'btn_redeem'", Button.class);
    btnRedeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRedeemClick();
      }
    });
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionDetailActivity target = this.target;
    // A null target means unbind has already run, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_promotion = null;
    target.btn_redeem = null;
    target.llayout = null;
    target.webView = null;

    // Both listeners capture the activity, so they are removed before the view references are
    // dropped.
    ivPromotionView.setOnClickListener(null);
    ivPromotionView = null;
    btnRedeemView.setOnClickListener(null);
    btnRedeemView = null;

    super.unbind();
  }
}
