/*
 * Connects the main activity's layout views to its fields and its no-argument handler methods, and
 * later disconnects them. The constructor finds each view by resource id within a root view, casts
 * it to the field's type and assigns it to the activity. Clickable views also get a listener that
 * forwards the click to an activity method. This object keeps its own references to those
 * clickable views so unbind can remove their listeners after nulling the activity's fields. The
 * superclass binds and releases whatever it handles in the same constructor and unbind calls, so
 * both directions go through super.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdView;
import com.renvatec.R;
import com.renvatec.widgets.UnderlineTextView;
import com.viewpagerindicator.CirclePageIndicator;

public class MainActivityPhase5_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MainActivityPhase5 target;

  /**
   * Each of these raw View fields holds a view that got a click listener in the constructor. They
   * are used only so unbind can detach that listener, which is why none of them is cast to a
   * specific widget type.
   */
  private View promotionMoreView;

  private View mosqueButton;

  private View hijriCalButton;

  private View korbanButton;

  private View abattoirMoreView;

  private View pharmaceuticalsMoreView;

  private View cosmeticsMoreView;

  private View foodBeveragesMoreView;

  private View countriesMoreView;

  private View cbMoreView;

  private View favouriteMoreView;

  private View premisesMoreView;

  private View latestMoreView;

  private View fabScan;

  private View fabText;

  private View linkVh;

  private View linkGhdp;

  private View linkJakim;

  private View linkRenvatec;

  /**
   * Binds against the activity's window decor view, so every id is searched across the whole
   * window. The activity's content must already be inflated, or the first required lookup fails.
   */
  public MainActivityPhase5_ViewBinding(MainActivityPhase5 target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivityPhase5_ViewBinding(final MainActivityPhase5 target, View source) {
    // The superclass binds its own fields first, against the same root view, before this class
    // binds the activity's fields.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it holds the untyped view just long enough to attach a
    // listener and store the reference.
    View view;
    // Each required lookup throws if the id is absent under source or the view is not an instance
    // of the given class. The quoted text only names the field in that error message.
    target.seeAllClick = Utils.findRequiredViewAsType(source, R.id.seeAllClick, "field 'seeAllClick'", UnderlineTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.floating_search_view, "field 'mSearchView'", FloatingSearchView.class);
    target.recyclerViewCountry = Utils.findRequiredViewAsType(source, R.id.recyclerViewCountry, "field 'recyclerViewCountry'", RecyclerView.class);
    target.recyclerViewPremisis = Utils.findRequiredViewAsType(source, R.id.recyclerViewPremisis, "field 'recyclerViewPremisis'", RecyclerView.class);
    target.recyclerViewLatestProduct = Utils.findRequiredViewAsType(source, R.id.recyclerViewLatestProduct, "field 'recyclerViewLatestProduct'", RecyclerView.class);
    target.recyclerViewYTube = Utils.findRequiredViewAsType(source, R.id.recyclerViewYTube, "field 'recyclerViewYTube'", RecyclerView.class);
    target.recyclerViewFavProduct = Utils.findRequiredViewAsType(source, R.id.recyclerViewFavProduct, "field 'recyclerViewFavProduct'", RecyclerView.class);
    target.recyclerViewPromotion = Utils.findRequiredViewAsType(source, R.id.recyclerViewPromotion, "field 'recyclerViewPromotion'", RecyclerView.class);
    target.recyclerViewFoodAndBeverages = Utils.findRequiredViewAsType(source, R.id.recyclerViewFoodAndBeverages, "field 'recyclerViewFoodAndBeverages'", RecyclerView.class);
    target.recyclerViewCosmetics = Utils.findRequiredViewAsType(source, R.id.recyclerViewCosmetics, "field 'recyclerViewCosmetics'", RecyclerView.class);
    target.recyclerViewPharmaceuticals = Utils.findRequiredViewAsType(source, R.id.recyclerViewPharmaceuticals, "field 'recyclerViewPharmaceuticals'", RecyclerView.class);
    target.recyclerViewAbattoir = Utils.findRequiredViewAsType(source, R.id.recyclerViewAbattoir, "field 'recyclerViewAbattoir'", RecyclerView.class);
    target.recyclerViewCb = Utils.findRequiredViewAsType(source, R.id.recyclerViewCb, "field 'recyclerViewCb'", RecyclerView.class);
    target.vp_banners = Utils.findRequiredViewAsType(source, R.id.vp_banners, "field 'vp_banners'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionMenu.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    target.imageComingSoon = Utils.findRequiredViewAsType(source, R.id.imageComingSoon, "field 'imageComingSoon'", ImageView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    // tv_promotion_more is both a field and a click target. So the view is found untyped first,
    // then cast separately for the field, and the raw reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_promotion_more, "field 'tv_promotion_more' and method 'btntv_promotion_more'");
    target.tv_promotion_more = Utils.castView(view, R.id.tv_promotion_more, "field 'tv_promotion_more'", TextView.class);
    promotionMoreView = view;
    // The debouncing listener can drop a click that comes too soon after an earlier one and passes
    // the rest to doClick. doClick ignores the clicked view and just calls the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btntv_promotion_more();
      }
    });
    // These remaining plain fields get no listener, so this object keeps no reference to them.
    target.cloudMssgingID = Utils.findRequiredViewAsType(source, R.id.cloudMssging, "field 'cloudMssgingID'", EditText.class);
    target.nextSolatTxt = Utils.findRequiredViewAsType(source, R.id.nextSolat, "field 'nextSolatTxt'", TextView.class);
    target.nextSolatTimeTxt = Utils.findRequiredViewAsType(source, R.id.nextSolatTime, "field 'nextSolatTimeTxt'", TextView.class);
    target.imsakTime = Utils.findRequiredViewAsType(source, R.id.imsakTime, "field 'imsakTime'", TextView.class);
    target.maghribTime = Utils.findRequiredViewAsType(source, R.id.maghribTime, "field 'maghribTime'", TextView.class);
    target.hijriDate = Utils.findRequiredViewAsType(source, R.id.hijriDate, "field 'hijriDate'", TextView.class);
    target.toolTip = Utils.findRequiredViewAsType(source, R.id.toolTip, "field 'toolTip'", ImageView.class);
    // From here on, views are only click targets. No activity field receives them, so the only
    // reference to each is the one stored here.
    view = Utils.findRequiredView(source, R.id.mosqueBtn, "method 'mosqueBtn'");
    mosqueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mosqueBtn();
      }
    });
    // Each listener captures the final target parameter, not this.target. It keeps calling the
    // activity even after unbind nulls this.target, until its listener is removed.
    view = Utils.findRequiredView(source, R.id.hijriCalBtn, "method 'hijriCalBtn'");
    hijriCalButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hijriCalBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.korbanBtn, "method 'korbanBtn'");
    korbanButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.korbanBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abattoir_more, "method 'btntv_abattoir_more'");
    abattoirMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btntv_abattoir_more();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pharmaceuticals_more, "method 'btntv_pharmaceuticals_more'");
    pharmaceuticalsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btntv_pharmaceuticals_more();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cosmetics_more, "method 'btntv_cosmetics_more'");
    cosmeticsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btntv_cosmetics_more();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_food_beverages_more, "method 'btntv_food_beverages_more'");
    foodBeveragesMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btntv_food_beverages_more();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_countries_more, "method 'btnCountriesMore'");
    countriesMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCountriesMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cb_more, "method 'btnCbMore'");
    cbMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCbMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_favourite_more, "method 'btnFavouriteMore'");
    favouriteMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFavouriteMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_premises_more, "method 'btnPremisesMore'");
    premisesMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPremisesMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_latest_more, "method 'btnLatestMore'");
    latestMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLatestMore();
      }
    });
    // The two floating action items go to separate activity methods. The mFab menu bound above
    // gets no listener of its own here.
    view = Utils.findRequiredView(source, R.id.fab_scan, "method 'onFabClick'");
    fabScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_text, "method 'onFabTextClick'");
    fabText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabTextClick();
      }
    });
    // The four link views follow the same pattern. Every handler takes no arguments, so the
    // clicked view is never passed on.
    view = Utils.findRequiredView(source, R.id.link_vh, "method 'btnLinkVHClicked'");
    linkVh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLinkVHClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.link_ghdp, "method 'btnLinkGHDPClicked'");
    linkGhdp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLinkGHDPClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.link_jakim, "method 'btnLinkJakimClicked'");
    linkJakim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLinkJakimClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.link_renvatec, "method 'btnLinkRenvatecClicked'");
    linkRenvatec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLinkRenvatecClicked();
      }
    });
  }

  /**
   * Call at most once per binding. target is cleared before anything else, so a second call hits
   * the null check and throws instead of touching the activity again.
   */
  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target has been
    // nulled.
    MainActivityPhase5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every view field this class set on the activity is null, so any
    // later code that reads them sees null.
    target.seeAllClick = null;
    target.toolbar = null;
    target.mSearchView = null;
    target.recyclerViewCountry = null;
    target.recyclerViewPremisis = null;
    target.recyclerViewLatestProduct = null;
    target.recyclerViewYTube = null;
    target.recyclerViewFavProduct = null;
    target.recyclerViewPromotion = null;
    target.recyclerViewFoodAndBeverages = null;
    target.recyclerViewCosmetics = null;
    target.recyclerViewPharmaceuticals = null;
    target.recyclerViewAbattoir = null;
    target.recyclerViewCb = null;
    target.vp_banners = null;
    target.mIndicator = null;
    target.viewPager = null;
    target.mFab = null;
    target.scrollView = null;
    target.bottomSheetLayout = null;
    target.imageComingSoon = null;
    target.rl_back = null;
    target.iv_back = null;
    target.mAdView = null;
    target.tv_promotion_more = null;
    target.cloudMssgingID = null;
    target.nextSolatTxt = null;
    target.nextSolatTimeTxt = null;
    target.imsakTime = null;
    target.maghribTime = null;
    target.hijriDate = null;
    target.toolTip = null;

    // Removing each listener drops the anonymous handler and its captured activity from the view.
    // These fields are non-null here because the constructor either sets every one or throws.
    promotionMoreView.setOnClickListener(null);
    promotionMoreView = null;
    mosqueButton.setOnClickListener(null);
    mosqueButton = null;
    hijriCalButton.setOnClickListener(null);
    hijriCalButton = null;
    korbanButton.setOnClickListener(null);
    korbanButton = null;
    abattoirMoreView.setOnClickListener(null);
    abattoirMoreView = null;
    pharmaceuticalsMoreView.setOnClickListener(null);
    pharmaceuticalsMoreView = null;
    cosmeticsMoreView.setOnClickListener(null);
    cosmeticsMoreView = null;
    foodBeveragesMoreView.setOnClickListener(null);
    foodBeveragesMoreView = null;
    countriesMoreView.setOnClickListener(null);
    countriesMoreView = null;
    cbMoreView.setOnClickListener(null);
    cbMoreView = null;
    favouriteMoreView.setOnClickListener(null);
    favouriteMoreView = null;
    premisesMoreView.setOnClickListener(null);
    premisesMoreView = null;
    latestMoreView.setOnClickListener(null);
    latestMoreView = null;
    fabScan.setOnClickListener(null);
    fabScan = null;
    fabText.setOnClickListener(null);
    fabText = null;
    linkVh.setOnClickListener(null);
    linkVh = null;
    linkGhdp.setOnClickListener(null);
    linkGhdp = null;
    linkJakim.setOnClickListener(null);
    linkJakim = null;
    linkRenvatec.setOnClickListener(null);
    linkRenvatec = null;

    // The superclass is released last, the reverse of the constructor, where it bound first.
    super.unbind();
  }
}
