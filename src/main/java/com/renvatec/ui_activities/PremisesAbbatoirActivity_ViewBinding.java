/*
 * Binds the views of the premises and abattoir search screen to fields of PremisesAbbatoirActivity
 * and wires two click handlers in the ButterKnife style. The constructor looks up each view in
 * source; Utils throws when a required id is absent or has the wrong type. It then attaches
 * debouncing listeners that call onBtnGoClicked and btnPremisesMap. unbind reverses this: it
 * clears each field and both listeners, then calls the superclass so the base activity's bindings
 * are released too.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvatec.R;
import com.renvatec.views.RatioLinearLayout;

public class PremisesAbbatoirActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PremisesAbbatoirActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View btnGoView;

  private View imageMapView;

  /**
   * Without an explicit source, the window's whole decor view is searched.
   */
  public PremisesAbbatoirActivity_ViewBinding(PremisesAbbatoirActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PremisesAbbatoirActivity_ViewBinding(final PremisesAbbatoirActivity target, View source) {
    // The base class's bindings are set up first.
    super(target, source);

    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rv_premises_abbatoir = Utils.findRequiredViewAsType(source, R.id.rv_premises_abbatoir, "field 'rv_premises_abbatoir'", RecyclerView.class);
    target.tv_page_number = Utils.findRequiredViewAsType(source, R.id.tv_page_number, "field 'tv_page_number'", TextView.class);
    target.tv_total_item = Utils.findRequiredViewAsType(source, R.id.tv_total_item, "field 'tv_total_item'", TextView.class);
    target.tv_result_text = Utils.findRequiredViewAsType(source, R.id.tv_result_text, "field 'tv_result_text'", TextView.class);
    // The field named rl_alert_container is bound to the view with id ll_alert_container, typed as
    // LinearLayout.
    target.rl_alert_container = Utils.findRequiredViewAsType(source, R.id.ll_alert_container, "field 'rl_alert_container'", LinearLayout.class);
    target.rl_loading_container = Utils.findRequiredViewAsType(source, R.id.rl_loading_container, "field 'rl_loading_container'", RelativeLayout.class);
    target.ll_no_internet_container = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_container, "field 'll_no_internet_container'", LinearLayout.class);
    target.ll_empty_container = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'll_empty_container'", LinearLayout.class);
    target.ll_result_container = Utils.findRequiredViewAsType(source, R.id.ll_result_container, "field 'll_result_container'", LinearLayout.class);
    // findRequiredView returns an untyped View, and castView then checks that it is a Button. The
    // description string names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btn_go' and method 'onBtnGoClicked'");
    target.btn_go = Utils.castView(view, R.id.btn_go, "field 'btn_go'", Button.class);
    btnGoView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a double tap
    // calls onBtnGoClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnGoClicked();
      }
    });
    target.ll_result_information = Utils.findRequiredViewAsType(source, R.id.ll_result_information, "field 'll_result_information'", LinearLayout.class);
    target.tv_text_alert = Utils.findRequiredViewAsType(source, R.id.tv_text_alert, "field 'tv_text_alert'", TextView.class);
    target.btn_goto_search_productname = Utils.findRequiredViewAsType(source, R.id.btn_goto_search_productname, "field 'btn_goto_search_productname'", Button.class);
    target.ll_edittext_container = Utils.findRequiredViewAsType(source, R.id.ll_edittext_container, "field 'll_edittext_container'", RatioLinearLayout.class);
    // Same lookup-then-cast pattern as btn_go, here checking for an ImageView whose click opens
    // the premises map handler.
    view = Utils.findRequiredView(source, R.id.imageMap, "field 'imageMap' and method 'btnPremisesMap'");
    target.imageMap = Utils.castView(view, R.id.imageMap, "field 'imageMap'", ImageView.class);
    imageMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPremisesMap();
      }
    });
    target.icZoom = Utils.findRequiredViewAsType(source, R.id.icZoom, "field 'icZoom'", ImageView.class);
  }

  @Override
  public void unbind() {
    PremisesAbbatoirActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.rv_premises_abbatoir = null;
    target.tv_page_number = null;
    target.tv_total_item = null;
    target.tv_result_text = null;
    target.rl_alert_container = null;
    target.rl_loading_container = null;
    target.ll_no_internet_container = null;
    target.ll_empty_container = null;
    target.ll_result_container = null;
    target.btn_go = null;
    target.ll_result_information = null;
    target.tv_text_alert = null;
    target.btn_goto_search_productname = null;
    target.ll_edittext_container = null;
    target.imageMap = null;
    target.icZoom = null;

    // The listeners are detached so the views no longer hold the activity through the anonymous
    // listener classes.
    btnGoView.setOnClickListener(null);
    btnGoView = null;
    imageMapView.setOnClickListener(null);
    imageMapView = null;

    // The superclass unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
