/*
 * Binds NearByActivity's views by id, wires the directions image and the delete button to their
 * click handlers, and undoes all of it in unbind. The one-argument constructor binds against the
 * activity window's decor view. The two-argument one does the lookups on any given root after the
 * base class has bound its own views.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvatec.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class NearByActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind, so a second unbind can be detected.
   */
  private NearByActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View imgDirectionsView;

  private View btnDeleteMarkerView;

  public NearByActivity_ViewBinding(NearByActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NearByActivity_ViewBinding(final NearByActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field when the layout lacks the
    // id or the view has another type.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_directions, "field 'img_directions' and method 'img_directionsClicked'");
    target.img_directions = Utils.castView(view, R.id.img_directions, "field 'img_directions'", ImageView.class);
    imgDirectionsView = view;
    // The debouncing listener ignores a further click until the main thread has run the pending
    // one, and then calls the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.img_directionsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_marker, "field 'btn_delete_marker' and method 'btn_delete_markerClick'");
    target.btn_delete_marker = Utils.castView(view, R.id.btn_delete_marker, "field 'btn_delete_marker'", Button.class);
    btnDeleteMarkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_delete_markerClick();
      }
    });
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_spotedby = Utils.findRequiredViewAsType(source, R.id.tv_spotedby, "field 'tv_spotedby'", TextView.class);
  }

  @Override
  public void unbind() {
    NearByActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.tv_name = null;
    target.tv_address = null;
    target.img_directions = null;
    target.btn_delete_marker = null;
    target.profile_image = null;
    target.tv_user_name = null;
    target.tv_position = null;
    target.tv_spotedby = null;

    // Listeners are removed before the base class unbinds, so later clicks no longer reach the
    // activity.
    imgDirectionsView.setOnClickListener(null);
    imgDirectionsView = null;
    btnDeleteMarkerView.setOnClickListener(null);
    btnDeleteMarkerView = null;

    super.unbind();
  }
}
