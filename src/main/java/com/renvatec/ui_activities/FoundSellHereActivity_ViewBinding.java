/*
 * Connects a FoundSellHereActivity to its inflated layout. The constructor looks up each required
 * view by id, stores it in the activity's field, and attaches click listeners that forward to the
 * activity's handler methods. It extends the base activity binding, which binds the shared views
 * first. The four click targets are kept here so that unbind can detach their listeners. Unbind
 * must run only once; afterwards the activity's bound fields are null and a second call throws.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renvatec.R;

public class FoundSellHereActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FoundSellHereActivity target;

  /**
   * The floating button's view is held apart from the activity field, so its listener can still be
   * removed in unbind after that field has been nulled.
   */
  private View floatingButtonSpotLocationView;

  /**
   * The submit, image-picker and delete views have no activity field; they are held only so unbind
   * can clear their listeners.
   */
  private View submitView;

  private View imagePickerView;

  private View imageDeleteView;

  /**
   * Binds against the window's decor view, so any id anywhere in the activity's content can be
   * found.
   */
  public FoundSellHereActivity_ViewBinding(FoundSellHereActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FoundSellHereActivity_ViewBinding(final FoundSellHereActivity target, View source) {
    // The base binding runs first, so the shared fields are set before this class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted string names the field in that error.
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.map_layout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'map_layout'", RelativeLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    target.selectedImage = Utils.findRequiredViewAsType(source, R.id.image_picker_selected, "field 'selectedImage'", ImageView.class);
    target.et_review = Utils.findRequiredViewAsType(source, R.id.et_review, "field 'et_review'", EditText.class);
    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
    target.rv_user_review = Utils.findRequiredViewAsType(source, R.id.rv_user_review, "field 'rv_user_review'", RecyclerView.class);
    target.tv_review_count = Utils.findRequiredViewAsType(source, R.id.tv_review_count, "field 'tv_review_count'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
    // This view is both a field and a click target, so it is found once, cast to the field's type
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.floatingButtonSpotLocation, "field 'floatingButtonSpotLocation' and method 'onFabClick'");
    target.floatingButtonSpotLocation = Utils.castView(view, R.id.floatingButtonSpotLocation, "field 'floatingButtonSpotLocation'", FloatingActionButton.class);
    floatingButtonSpotLocationView = view;
    // The debouncing listener ignores further clicks until its re-enable has run on the main
    // thread, so a fast double tap calls onFabClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick();
      }
    });
    // Only the click handler is wired for this view; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'btntv_submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btntv_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_image_picker, "method 'btn_image_pickerClick'");
    imagePickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_image_pickerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_delete, "method 'image_deleteClick'");
    imageDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_deleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    FoundSellHereActivity target = this.target;
    // A null target means unbind already ran; this makes a second call fail loudly instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.collapsing_toolbar = null;
    target.app_bar_layout = null;
    target.map_layout = null;
    target.coordinatorLayout = null;
    target.bottomSheetLayout = null;
    target.selectedImage = null;
    target.et_review = null;
    target.rl_container = null;
    target.rv_user_review = null;
    target.tv_review_count = null;
    target.profile_image = null;
    target.floatingButtonSpotLocation = null;

    // Listeners capture the target, so they are removed before the view references are dropped;
    // otherwise a view that outlives the binding could still call into the activity.
    floatingButtonSpotLocationView.setOnClickListener(null);
    floatingButtonSpotLocationView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    imagePickerView.setOnClickListener(null);
    imagePickerView = null;
    imageDeleteView.setOnClickListener(null);
    imageDeleteView = null;

    // The base unbind runs last, after this class has cleared its own state.
    super.unbind();
  }
}
