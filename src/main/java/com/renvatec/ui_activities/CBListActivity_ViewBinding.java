/*
 * Butter Knife binding for CBListActivity: after the base binding sets the inherited views, it
 * finds rv_cb_list in the given root and stores it on the activity. unbind clears that field and
 * then the base fields.
 */
package com.renvatec.ui_activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.renvatec.R;

public class CBListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CBListActivity target;

  @UiThread
  public CBListActivity_ViewBinding(CBListActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CBListActivity_ViewBinding(CBListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or has another type, so the layout must contain a RecyclerView
    // with this id.
    target.rv_cb_list = Utils.findRequiredViewAsType(source, R.id.rv_cb_list, "field 'rv_cb_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CBListActivity target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_cb_list = null;

    super.unbind();
  }
}
