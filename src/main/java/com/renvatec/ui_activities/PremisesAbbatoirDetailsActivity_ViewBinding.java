/*
 * Connects the views of the premises detail screen to fields of its activity and sends their
 * clicks to the activity's handler methods, in the style of ButterKnife bindings. The constructor
 * looks up each view by resource id under a root view and casts it to the type the field expects.
 * For each clickable view it installs a debouncing listener that calls one no-argument method on
 * the activity. The binding keeps its own reference to each clicked view so that unbind can later
 * remove those listeners. Calling unbind clears the activity's fields and listeners once, and any
 * further call fails.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renvatec.R;

public class PremisesAbbatoirDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private PremisesAbbatoirDetailsActivity target;

  /**
   * Views that received click listeners. They are kept only so unbind can detach them, and the
   * four fab views among them have no matching activity field at all.
   */
  private View rateButton1View;
  private View rateButton2View;
  private View rateButton3View;
  private View rateButton4View;
  private View llHeartView;
  private View iv1View;
  private View iv2View;
  private View iv3View;
  private View iv4View;
  private View fabGrabView;
  private View fabScanView;
  private View fabShareView;
  private View fabDirectionView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The content view must already be set, or the required lookups below fail.
   */
  public PremisesAbbatoirDetailsActivity_ViewBinding(PremisesAbbatoirDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Calls the base binding first, then assigns fields one by one. Every lookup is required, so a
   * layout missing any id makes Utils throw IllegalStateException quoting the description string.
   * The constructor then stops partway, with the earlier fields already assigned.
   */
  public PremisesAbbatoirDetailsActivity_ViewBinding(final PremisesAbbatoirDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused holder for each clickable view between its lookup, its cast and its listener setup.
    View view;
    target.tv_branch_name = Utils.findRequiredViewAsType(source, R.id.tv_branch_name, "field 'tv_branch_name'", TextView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_contact_num = Utils.findRequiredViewAsType(source, R.id.tv_contact_num, "field 'tv_contact_num'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_certified_by = Utils.findRequiredViewAsType(source, R.id.tv_certified_by, "field 'tv_certified_by'", TextView.class);
    target.tv_expiry_date = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tv_expiry_date'", TextView.class);
    target.tv_disclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tv_disclaimer'", TextView.class);
    target.ll_branch_name = Utils.findRequiredViewAsType(source, R.id.ll_branch_name, "field 'll_branch_name'", LinearLayout.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.btn_favourite = Utils.findRequiredViewAsType(source, R.id.btn_favourite, "field 'btn_favourite'", ImageView.class);
    target.tv_total_like = Utils.findRequiredViewAsType(source, R.id.tv_total_like, "field 'tv_total_like'", TextView.class);
    // The field name starts with rl_ but is bound to the id ll_alert_container as a LinearLayout,
    // so searching for either name alone will not find the other.
    target.rl_alert_container = Utils.findRequiredViewAsType(source, R.id.ll_alert_container, "field 'rl_alert_container'", LinearLayout.class);
    target.rl_loading_container = Utils.findRequiredViewAsType(source, R.id.rl_loading_container, "field 'rl_loading_container'", RelativeLayout.class);
    target.ll_no_internet_container = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_container, "field 'll_no_internet_container'", LinearLayout.class);
    target.ll_empty_container = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'll_empty_container'", LinearLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    // Clickable views take two steps. findRequiredView fetches the untyped view so a listener can
    // be attached, and castView checks that it is an ImageView before storing it in the field. The
    // description names both the field and the method, so an error for a missing id covers both
    // uses.
    view = Utils.findRequiredView(source, R.id.rateButton1, "field 'rateButton1' and method 'rateButton1Clicked'");
    target.rateButton1 = Utils.castView(view, R.id.rateButton1, "field 'rateButton1'", ImageView.class);
    rateButton1View = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks across its listeners
    // until the main thread resets it, then forwards the click through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the final constructor parameter captured by the listener, not the field.
        // The callback would still reach the activity after unbind nulls this.target, and only
        // removing the listener in unbind stops it.
        target.rateButton1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rateButton2, "field 'rateButton2' and method 'rateButton2Clicked'");
    target.rateButton2 = Utils.castView(view, R.id.rateButton2, "field 'rateButton2'", ImageView.class);
    rateButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rateButton2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rateButton3, "field 'rateButton3' and method 'rateButton3Clicked'");
    target.rateButton3 = Utils.castView(view, R.id.rateButton3, "field 'rateButton3'", ImageView.class);
    rateButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rateButton3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rateButton4, "field 'rateButton4' and method 'rateButton4Clicked'");
    target.rateButton4 = Utils.castView(view, R.id.rateButton4, "field 'rateButton4'", ImageView.class);
    rateButton4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rateButton4Clicked();
      }
    });
    // Text views shown beside the four rate buttons. They receive no listeners.
    target.tv_rate1 = Utils.findRequiredViewAsType(source, R.id.tv_rate1, "field 'tv_rate1'", TextView.class);
    target.tv_rate2 = Utils.findRequiredViewAsType(source, R.id.tv_rate2, "field 'tv_rate2'", TextView.class);
    target.tv_rate3 = Utils.findRequiredViewAsType(source, R.id.tv_rate3, "field 'tv_rate3'", TextView.class);
    target.tv_rate4 = Utils.findRequiredViewAsType(source, R.id.tv_rate4, "field 'tv_rate4'", TextView.class);
    // ll_heart is a LinearLayout, so this cast checks LinearLayout rather than ImageView, and the
    // whole row handles the tap.
    view = Utils.findRequiredView(source, R.id.ll_heart, "field 'll_heart' and method 'll_heartClicked'");
    target.ll_heart = Utils.castView(view, R.id.ll_heart, "field 'll_heart'", LinearLayout.class);
    llHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_heartClicked();
      }
    });
    target.dropShadow = Utils.findRequiredViewAsType(source, R.id.dropShadow, "field 'dropShadow'", RelativeLayout.class);
    target.llRateBar = Utils.findRequiredViewAsType(source, R.id.llRateBar, "field 'llRateBar'", LinearLayout.class);
    // The four iv views follow the same lookup, cast and listener pattern as the rate buttons, and
    // each calls its own handler.
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'iv1Clicked'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'iv2Clicked'");
    target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'iv3Clicked'");
    target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", ImageView.class);
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv4, "field 'iv4' and method 'iv4Clicked'");
    target.iv4 = Utils.castView(view, R.id.iv4, "field 'iv4'", ImageView.class);
    iv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv4Clicked();
      }
    });
    target.llImage = Utils.findRequiredViewAsType(source, R.id.llImage, "field 'llImage'", LinearLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.map_layout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'map_layout'", RelativeLayout.class);
    // fab is the floating action menu. Its item buttons are bound further down without fields.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionMenu.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    // Only the method appears in the description because no activity field holds this view.
    // fabGrabView is its only reference, kept for later cleanup, and the scan, share and direction
    // items below work the same way.
    view = Utils.findRequiredView(source, R.id.fab_grab, "method 'fab_grabClicked'");
    fabGrabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fab_grabClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_scan, "method 'fab_scanClicked'");
    fabScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fab_scanClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_share, "method 'fab_shareClicked'");
    fabShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fab_shareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_direction, "method 'fab_directionClicked'");
    fabDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fab_directionClicked();
      }
    });
  }

  /**
   * Reverses the constructor by nulling every field it set on the activity, detaching every
   * listener it installed, and then letting the base binding clean up.
   */
  @Override
  public void unbind() {
    PremisesAbbatoirDetailsActivity target = this.target;
    // A second unbind finds target null and throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the cleanup so that the check above fails on any later call.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree. Activity code that
    // reads these fields after unbind gets null.
    target.tv_branch_name = null;
    target.tv_company_name = null;
    target.tv_address = null;
    target.tv_contact_num = null;
    target.tv_email = null;
    target.tv_certified_by = null;
    target.tv_expiry_date = null;
    target.tv_disclaimer = null;
    target.ll_branch_name = null;
    target.tv_product_name = null;
    target.btn_favourite = null;
    target.tv_total_like = null;
    target.rl_alert_container = null;
    target.rl_loading_container = null;
    target.ll_no_internet_container = null;
    target.ll_empty_container = null;
    target.coordinatorLayout = null;
    target.collapsing_toolbar = null;
    target.app_bar_layout = null;
    target.rateButton1 = null;
    target.rateButton2 = null;
    target.rateButton3 = null;
    target.rateButton4 = null;
    target.tv_rate1 = null;
    target.tv_rate2 = null;
    target.tv_rate3 = null;
    target.tv_rate4 = null;
    target.ll_heart = null;
    target.dropShadow = null;
    target.llRateBar = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.llImage = null;
    target.cardView = null;
    target.map_layout = null;
    target.fab = null;
    target.scroll = null;

    // Removing the listeners stops clicks from reaching the activity's handlers, which the
    // anonymous listeners would otherwise still call through their captured target. The stored
    // views are then nulled so the binding itself holds no views.
    rateButton1View.setOnClickListener(null);
    rateButton1View = null;
    rateButton2View.setOnClickListener(null);
    rateButton2View = null;
    rateButton3View.setOnClickListener(null);
    rateButton3View = null;
    rateButton4View.setOnClickListener(null);
    rateButton4View = null;
    llHeartView.setOnClickListener(null);
    llHeartView = null;
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
    iv4View.setOnClickListener(null);
    iv4View = null;
    fabGrabView.setOnClickListener(null);
    fabGrabView = null;
    fabScanView.setOnClickListener(null);
    fabScanView = null;
    fabShareView.setOnClickListener(null);
    fabShareView = null;
    fabDirectionView.setOnClickListener(null);
    fabDirectionView = null;

    // The base binding is cleared last, after this subclass has released its own views and
    // listeners.
    super.unbind();
  }
}
