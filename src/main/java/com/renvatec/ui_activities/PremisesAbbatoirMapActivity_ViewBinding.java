/*
 * Connects PremisesAbbatoirMapActivity's annotated fields to views. The constructor first lets
 * BaseActivity_ViewBinding bind its own views, then looks up each required view by id in the
 * source view and assigns it to the activity. unbind clears those fields before delegating to the
 * base class, and it throws on a second call.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.renvatec.R;

public class PremisesAbbatoirMapActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private PremisesAbbatoirMapActivity target;

    @UiThread
    public PremisesAbbatoirMapActivity_ViewBinding(PremisesAbbatoirMapActivity target) {
        // With no source given, the activity window's decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PremisesAbbatoirMapActivity_ViewBinding(PremisesAbbatoirMapActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or has a
        // different view type.
        target.rl_alert_container = Utils.findRequiredViewAsType(source, R.id.ll_alert_container, "field 'rl_alert_container'", LinearLayout.class);
        target.rl_loading_container = Utils.findRequiredViewAsType(source, R.id.rl_loading_container, "field 'rl_loading_container'", RelativeLayout.class);
        target.ll_no_internet_container = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_container, "field 'll_no_internet_container'", LinearLayout.class);
        target.ll_empty_container = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'll_empty_container'", LinearLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
        target.dropShadow = Utils.findRequiredViewAsType(source, R.id.dropShadow, "field 'dropShadow'", RelativeLayout.class);
        target.map_layout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'map_layout'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        PremisesAbbatoirMapActivity target = this.target;
        // target is cleared on the first call, so a repeated unbind is reported as an error rather
        // than silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_alert_container = null;
        target.rl_loading_container = null;
        target.ll_no_internet_container = null;
        target.ll_empty_container = null;
        target.coordinatorLayout = null;
        target.app_bar_layout = null;
        target.dropShadow = null;
        target.map_layout = null;



        // Base bindings are released last, mirroring the constructor, where they were bound first.
        super.unbind();
    }
}
