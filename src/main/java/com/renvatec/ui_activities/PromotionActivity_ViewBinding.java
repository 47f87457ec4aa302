/*
 * Binds PromotionActivity's search field, Go button, list and card from the given root view, and
 * sends debounced Go clicks to btnGoClicked. unbind reverses this: it nulls the four fields,
 * detaches the Go listener and then releases the base bindings, and a second call throws.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvatec.R;

public class PromotionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PromotionActivity target;

  private View btnGoView;

  @UiThread
  public PromotionActivity_ViewBinding(PromotionActivity target) {
    // Uses the window's decor view as the root, so the ids must be present in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionActivity_ViewBinding(final PromotionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // The Go button is looked up once and used both as a field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btn_go' and method 'btnGoClicked'");
    target.btn_go = Utils.castView(view, R.id.btn_go, "field 'btn_go'", Button.class);
    btnGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGoClicked();
      }
    });
    target.rv_promotion = Utils.findRequiredViewAsType(source, R.id.rv_promotion, "field 'rv_promotion'", RecyclerView.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionActivity target = this.target;
    // A second unbind throws here instead of touching a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.btn_go = null;
    target.rv_promotion = null;
    target.cv = null;

    // The listener captures the activity, so it is detached before the reference is dropped.
    btnGoView.setOnClickListener(null);
    btnGoView = null;

    super.unbind();
  }
}
