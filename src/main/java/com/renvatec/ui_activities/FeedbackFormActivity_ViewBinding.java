/*
 * Wires FeedbackFormActivity to its layout: the constructor looks up each annotated view by id,
 * casts it to the field's type and assigns it, then attaches click listeners that call
 * btnSubmitClicked and btnResetClicked. unbind reverses this by clearing every assigned field and
 * both listeners, and it may run only once per binding. Superclass bindings are set up first in
 * the constructor and released last in unbind.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvatec.R;

public class FeedbackFormActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields; set to null by unbind, which is what makes a
   * second call throw.
   */
  private FeedbackFormActivity target;

  /**
   * Kept only so unbind can remove the listener from this button.
   */
  private View btnSubmitView;

  private View btnResetView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs, or the required lookups fail.
   */
  public FeedbackFormActivity_ViewBinding(FeedbackFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackFormActivity_ViewBinding(final FeedbackFormActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent from the
    // source view or the view found has a different type.
    target.ll_complaint_container = Utils.findRequiredViewAsType(source, R.id.ll_complaint_container, "field 'll_complaint_container'", LinearLayout.class);
    target.sv_complaint_form = Utils.findRequiredViewAsType(source, R.id.sv_complaint_form, "field 'sv_complaint_form'", ScrollView.class);
    target.spinner_nationality = Utils.findRequiredViewAsType(source, R.id.spinner_nationality, "field 'spinner_nationality'", Spinner.class);
    target.spinner_category = Utils.findRequiredViewAsType(source, R.id.spinner_category, "field 'spinner_category'", Spinner.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_mykad = Utils.findRequiredViewAsType(source, R.id.et_mykad, "field 'et_mykad'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
    target.et_location = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'et_location'", EditText.class);
    target.et_complaint_text = Utils.findRequiredViewAsType(source, R.id.et_complaint_text, "field 'et_complaint_text'", EditText.class);
    target.tv_text_counter = Utils.findRequiredViewAsType(source, R.id.tv_text_counter, "field 'tv_text_counter'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_mandatory = Utils.findRequiredViewAsType(source, R.id.tv_mandatory, "field 'tv_mandatory'", TextView.class);
    target.ll_no_internet_container = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_container, "field 'll_no_internet_container'", LinearLayout.class);
    target.tv_red_mandatory_sign = Utils.findRequiredViewAsType(source, R.id.tv_red_mandatory_sign, "field 'tv_red_mandatory_sign'", TextView.class);
    target.tv_title_details_complaint = Utils.findRequiredViewAsType(source, R.id.tv_title_details_complaint, "field 'tv_title_details_complaint'", TextView.class);
    target.tv_title_category = Utils.findRequiredViewAsType(source, R.id.tv_title_category, "field 'tv_title_category'", TextView.class);
    target.tv_title_ic = Utils.findRequiredViewAsType(source, R.id.tv_title_ic, "field 'tv_title_ic'", TextView.class);
    target.tv_title_email = Utils.findRequiredViewAsType(source, R.id.tv_title_email, "field 'tv_title_email'", TextView.class);
    target.tv_title_nationality = Utils.findRequiredViewAsType(source, R.id.tv_title_nationality, "field 'tv_title_nationality'", TextView.class);
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.tv_title_address = Utils.findRequiredViewAsType(source, R.id.tv_title_address, "field 'tv_title_address'", TextView.class);
    target.tv_contact_number = Utils.findRequiredViewAsType(source, R.id.tv_contact_number, "field 'tv_contact_number'", TextView.class);
    target.tv_title_location_complainee = Utils.findRequiredViewAsType(source, R.id.tv_title_location_complainee, "field 'tv_title_location_complainee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'btnSubmitClicked'");
    btnSubmitView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a rapid double
    // tap does not start a second submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'btnResetClicked'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnResetClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackFormActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_complaint_container = null;
    target.sv_complaint_form = null;
    target.spinner_nationality = null;
    target.spinner_category = null;
    target.et_name = null;
    target.et_mykad = null;
    target.et_address = null;
    target.et_email = null;
    target.et_contact = null;
    target.et_location = null;
    target.et_complaint_text = null;
    target.tv_text_counter = null;
    target.tv_info = null;
    target.tv_mandatory = null;
    target.ll_no_internet_container = null;
    target.tv_red_mandatory_sign = null;
    target.tv_title_details_complaint = null;
    target.tv_title_category = null;
    target.tv_title_ic = null;
    target.tv_title_email = null;
    target.tv_title_nationality = null;
    target.tv_title_name = null;
    target.tv_title_address = null;
    target.tv_contact_number = null;
    target.tv_title_location_complainee = null;

    // Removing the listeners drops the references the buttons hold back to the activity through
    // the anonymous classes.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;

    // The base bindings are released only after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
