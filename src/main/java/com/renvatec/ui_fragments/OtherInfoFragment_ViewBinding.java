/*
 * Binds OtherInfoFragment's views with Butter Knife. The constructor looks up each required view
 * by id, casts it, and assigns it to the fragment's field. It also routes clicks on the favourite
 * view to btnFavouriteClicked through a debouncing listener. unbind clears those fields and the
 * listener, then calls the parent unbind.
 */
package com.renvatec.ui_fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvatec.R;

public class OtherInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OtherInfoFragment target;

  private View btnFavouriteView;

  public OtherInfoFragment_ViewBinding(final OtherInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_nutrition = Utils.findRequiredViewAsType(source, R.id.tv_nutrition, "field 'tv_nutrition'", TextView.class);
    target.tv_allergy = Utils.findRequiredViewAsType(source, R.id.tv_allergy, "field 'tv_allergy'", TextView.class);
    target.tv_calorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tv_calorie'", TextView.class);
    target.tv_available = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tv_available'", TextView.class);
    target.tv_web = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'tv_web'", TextView.class);
    // The favourite view is kept in btnFavouriteView so that unbind can remove its click listener.
    // The description strings only appear in the error raised when a view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.btn_favourite, "field 'btn_favourite' and method 'btnFavouriteClicked'");
    target.btn_favourite = Utils.castView(view, R.id.btn_favourite, "field 'btn_favourite'", ImageView.class);
    btnFavouriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFavouriteClicked();
      }
    });
    target.tv_total_like = Utils.findRequiredViewAsType(source, R.id.tv_total_like, "field 'tv_total_like'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherInfoFragment target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nutrition = null;
    target.tv_allergy = null;
    target.tv_calorie = null;
    target.tv_available = null;
    target.tv_web = null;
    target.btn_favourite = null;
    target.tv_total_like = null;

    btnFavouriteView.setOnClickListener(null);
    btnFavouriteView = null;

    super.unbind();
  }
}
