/*
 * Connects a ProfileActivity's view fields and click handlers to the views of an inflated layout,
 * and later releases them. The constructor looks up each required view by id under the source
 * view, casts it to the field's declared type and assigns it to the target. It also installs
 * debounced click listeners that forward to btnImagePicker, btn_verifyClicked and btn_saveClicked
 * on the activity. The three clickable views are kept in fields so that unbind can detach their
 * listeners. unbind nulls every field the constructor set, clears those listeners and then
 * releases the base binding, and it may run only once per instance.
 */
package com.renvatec.ui_activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import at.markushi.ui.CircleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.renvatec.R;

/**
 * View bindings for the profile screen.
 */
public class ProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled; unbind sets it to null, and a null here is how a second
   * unbind is detected.
   */
  private ProfileActivity target;

  /**
   * Kept only so that unbind can remove the listener from this view; the same holds for the two
   * view fields below.
   */
  private View btnImagePickerView;

  private View btnVerifyView;

  private View btnSaveView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // The window's decor view is used as the search root, so every id below must be found
    // somewhere in the activity's view tree, or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    // The image picker needs both a field and a click handler, so the view is found once untyped
    // and then cast, instead of being looked up twice; the description string names both uses for
    // the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_image_picker, "field 'btn_image_picker' and method 'btnImagePicker'");
    target.btn_image_picker = Utils.castView(view, R.id.btn_image_picker, "field 'btn_image_picker'", CircleButton.class);
    btnImagePickerView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls btnImagePicker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnImagePicker();
      }
    });
    target.selectedImage = Utils.findRequiredViewAsType(source, R.id.user_profile_photo, "field 'selectedImage'", ImageView.class);
    target.spinner_nationality = Utils.findRequiredViewAsType(source, R.id.spinner_nationality, "field 'spinner_nationality'", SmartMaterialSpinner.class);
    target.spinner_gender = Utils.findRequiredViewAsType(source, R.id.spinner_gender, "field 'spinner_gender'", SmartMaterialSpinner.class);
    target.spinner_age_group = Utils.findRequiredViewAsType(source, R.id.spinner_age_group, "field 'spinner_age_group'", SmartMaterialSpinner.class);
    target.switchMerchant = Utils.findRequiredViewAsType(source, R.id.switchMerchant, "field 'switchMerchant'", Switch.class);
    target.llMerchant = Utils.findRequiredViewAsType(source, R.id.llMerchant, "field 'llMerchant'", LinearLayout.class);
    target.llInnerMerchant = Utils.findRequiredViewAsType(source, R.id.llInnerMerchant, "field 'llInnerMerchant'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", TextInputEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", TextInputEditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", TextInputEditText.class);
    target.etMerchantName = Utils.findRequiredViewAsType(source, R.id.etMerchantName, "field 'etMerchantName'", TextInputEditText.class);
    target.etMerchantAddress = Utils.findRequiredViewAsType(source, R.id.etMerchantAddress, "field 'etMerchantAddress'", TextInputEditText.class);
    target.radioMerchant = Utils.findRequiredViewAsType(source, R.id.radioMerchant, "field 'radioMerchant'", RadioGroup.class);
    target.radioRetailerSeller = Utils.findRequiredViewAsType(source, R.id.radioRetailerSeller, "field 'radioRetailerSeller'", AppCompatRadioButton.class);
    target.radioDistributorDealerStockiest = Utils.findRequiredViewAsType(source, R.id.radioDistributorDealerStockiest, "field 'radioDistributorDealerStockiest'", AppCompatRadioButton.class);
    target.radioAuthorizedWholesaler = Utils.findRequiredViewAsType(source, R.id.radioAuthorizedWholesaler, "field 'radioAuthorizedWholesaler'", AppCompatRadioButton.class);
    target.radioAuthorizedDirectSellerLeader = Utils.findRequiredViewAsType(source, R.id.radioAuthorizedDirectSellerLeader, "field 'radioAuthorizedDirectSellerLeader'", AppCompatRadioButton.class);
    target.radioAuthorizedDirectSellerDealer = Utils.findRequiredViewAsType(source, R.id.radioAuthorizedDirectSellerDealer, "field 'radioAuthorizedDirectSellerDealer'", AppCompatRadioButton.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", RelativeLayout.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", RadioGroup.class);
    target.male = Utils.findRequiredViewAsType(source, R.id.male, "field 'male'", AppCompatRadioButton.class);
    target.female = Utils.findRequiredViewAsType(source, R.id.female, "field 'female'", AppCompatRadioButton.class);
    target.etCommunity = Utils.findRequiredViewAsType(source, R.id.et_community, "field 'etCommunity'", TextInputEditText.class);
    // btn_verify and btn_save have no field on the activity; they are looked up only to attach
    // listeners, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_verify, "method 'btn_verifyClicked'");
    btnVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_verifyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'btn_saveClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind fails fast here instead of nulling fields on an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheetLayout = null;
    target.btn_image_picker = null;
    target.selectedImage = null;
    target.spinner_nationality = null;
    target.spinner_gender = null;
    target.spinner_age_group = null;
    target.switchMerchant = null;
    target.llMerchant = null;
    target.llInnerMerchant = null;
    target.etName = null;
    target.etEmail = null;
    target.etPhoneNumber = null;
    target.etMerchantName = null;
    target.etMerchantAddress = null;
    target.radioMerchant = null;
    target.radioRetailerSeller = null;
    target.radioDistributorDealerStockiest = null;
    target.radioAuthorizedWholesaler = null;
    target.radioAuthorizedDirectSellerLeader = null;
    target.radioAuthorizedDirectSellerDealer = null;
    target.llayout = null;
    target.gender = null;
    target.male = null;
    target.female = null;
    target.etCommunity = null;

    // Each anonymous listener captures the activity through the final target parameter, so
    // detaching them stops the views from keeping the activity reachable.
    btnImagePickerView.setOnClickListener(null);
    btnImagePickerView = null;
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    // The base bindings are released last, the reverse of the constructor, which binds them first.
    super.unbind();
  }
}
