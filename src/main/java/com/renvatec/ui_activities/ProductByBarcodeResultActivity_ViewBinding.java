/*
 * Connects ProductByBarcodeResultActivity's list and two text fields to their views, after the
 * base binding has run, and clears them again on unbind.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.renvatec.R;

public class ProductByBarcodeResultActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private ProductByBarcodeResultActivity target;

    @UiThread
    public ProductByBarcodeResultActivity_ViewBinding(ProductByBarcodeResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductByBarcodeResultActivity_ViewBinding(ProductByBarcodeResultActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each view is required. A missing id or a wrong type raises an error naming the field
        // instead of leaving it null.
        target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", RecyclerView.class);
        target.prodtext = Utils.findRequiredViewAsType(source, R.id.product, "field 'prodtext'", TextView.class);
        target.totaltext = Utils.findRequiredViewAsType(source, R.id.totalCount, "field 'totaltext'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductByBarcodeResultActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_item = null;
        target.prodtext = null;
        target.totaltext = null;



        super.unbind();
    }
}
