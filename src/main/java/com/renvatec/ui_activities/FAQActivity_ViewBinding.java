/*
 * Assigns FAQActivity's list and background-image fields from their layout views and clears them
 * on unbind, after which the base binding clears the inherited fields.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.Utils;

import com.renvatec.R;
import com.renvatec.views.RatioImageView;

public class FAQActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FAQActivity target;

  public FAQActivity_ViewBinding(FAQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FAQActivity_ViewBinding(FAQActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the view is missing or has another
    // type.
    target.expListView = Utils.findRequiredViewAsType(source, R.id.lvExp, "field 'expListView'",
        ExpandableListView.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'",
        RatioImageView.class);
  }

  @Override
  public void unbind() {
    FAQActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expListView = null;
    target.bgImg = null;

    super.unbind();
  }
}
