/*
 * Binds the eight text views of HalalInfoFragment to its fields, and unbind nulls them again. The
 * constructor fills the fields from the inflated view, and unbind clears this class's fields
 * before the base binding clears its own target.
 */
package com.renvatec.ui_fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renvatec.R;

/**
 * Binds HalalInfoFragment's text fields. unbind clears them.
 */
public class HalalInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * This field is the subclass's own reference, separate from the base class's target, and each
   * class clears its own.
   */
  private HalalInfoFragment target;

  public HalalInfoFragment_ViewBinding(HalalInfoFragment target, View source) {
    // The base constructor runs first, so its target is set even if a lookup below throws.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not a
    // TextView, so a changed layout fails here rather than later.
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
    target.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", TextView.class);
    target.tv_certified_by = Utils.findRequiredViewAsType(source, R.id.tv_certified_by, "field 'tv_certified_by'", TextView.class);
    target.tv_issuance_date = Utils.findRequiredViewAsType(source, R.id.tv_issuance_date, "field 'tv_issuance_date'", TextView.class);
    target.tv_expiry_date = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tv_expiry_date'", TextView.class);
    target.tv_disclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tv_disclaimer'", TextView.class);
    target.tv_ghdp = Utils.findRequiredViewAsType(source, R.id.tv_ghdp, "field 'tv_ghdp'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the field be nulled first and still reach the views to clear them.
    HalalInfoFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_company_name = null;
    target.tv_brand_name = null;
    target.tv_country = null;
    target.tv_certified_by = null;
    target.tv_issuance_date = null;
    target.tv_expiry_date = null;
    target.tv_disclaimer = null;
    target.tv_ghdp = null;

    // The base class clears its own target last, and it throws in the same way if it has already
    // been cleared.
    super.unbind();
  }
}
