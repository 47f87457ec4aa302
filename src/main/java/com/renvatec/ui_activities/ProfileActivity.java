/*
 * Shows and edits the user's profile. onCreate fills three spinners from string arrays, then
 * fetches the profile and the picture URL through UserProfileController, and setupInfo copies the
 * loaded model into the form. Radio, switch and spinner listeners keep genderOpt, isMerchant,
 * ageGroup and nationality current, and saveProfile reads those fields and the text boxes into a
 * ProfileModel that it sends as JSON. A new picture passes a permission check and a bottom-sheet
 * picker, then comes from the gallery or the camera and ends in showSelectedImage, which builds
 * the upload values and calls uploadProfileImg. All callbacks share one progressDoalog field, and
 * copies of name, email, nationality, merchant flag and picture URL go to tinyDB.
 */
package com.renvatec.ui_activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.ImagePickerSheetView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renvatec.BuildConfig;
import com.renvatec.R;
import com.renvatec.controller.UserProfileController;
import com.renvatec.rest_api.modules.ProfileModel;
import com.renvatec.utils.CircleTransform;
import com.renvatec.utils.GlideHelper;
import com.renvatec.utils.Path;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.tankery.permission.PermissionRequestActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit.mime.TypedFile;

import timber.log.Timber;

/*
 * User Profile Activity
 */
public class ProfileActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
  private static final String TAG = ProfileActivity.class.getSimpleName();
  /**
   * Request codes for startActivityForResult and requestPermissions. REQUEST_CODE_CAMERA is the
   * result of the permission screen, not of a capture, so onActivityResult keeps it apart from the
   * two image codes.
   */
  private static final int REQUEST_IMAGE_CAPTURE = 1000;
  private static final int REQUEST_LOAD_IMAGE = 1001;
  private static final int REQUEST_CODE_CAMERA = 10;
  private static final int REQUEST_STORAGE = 0;
  /**
   * Set by createImageFile to the file the camera writes into. A capture result reads it back here
   * because the capture flow takes the picture's location from this field, not from the returned
   * intent.
   */
  private Uri cameraImageUri = null;
  private static final String[] MUST_PERMISSIONS = {
      Manifest.permission.CAMERA
  };
  /**
   * Written by the nationality spinner listener and sent by saveProfile, so it stays empty until
   * an item is selected.
   */
  private String nationality = "";
  /**
   * Holds the age-group spinner position itself, and setupInfo also uses the server value directly
   * as a position.
   */
  private int ageGroup = 1;
  @BindView(R.id.bottomsheet) protected BottomSheetLayout bottomSheetLayout;
  @BindView(R.id.etMerchantName) protected TextInputEditText etMerchantName;
  @BindView(R.id.etMerchantAddress) protected TextInputEditText etMerchantAddress;
  @BindView(R.id.radioMerchant) protected RadioGroup radioMerchant;
  @BindView(R.id.et_community) protected TextInputEditText etCommunity;
  @BindView(R.id.radioRetailerSeller) protected AppCompatRadioButton radioRetailerSeller;
  @BindView(R.id.radioDistributorDealerStockiest) protected AppCompatRadioButton radioDistributorDealerStockiest;
  @BindView(R.id.radioAuthorizedWholesaler) protected AppCompatRadioButton radioAuthorizedWholesaler;
  @BindView(R.id.radioAuthorizedDirectSellerLeader) protected AppCompatRadioButton
      radioAuthorizedDirectSellerLeader;
  @BindView(R.id.radioAuthorizedDirectSellerDealer) protected AppCompatRadioButton
      radioAuthorizedDirectSellerDealer;
  @BindView(R.id.btn_image_picker) protected CircleButton btn_image_picker;
  @BindView(R.id.etName) protected TextInputEditText etName;
  @BindView(R.id.etEmail) protected TextInputEditText etEmail;
  @BindView(R.id.etPhoneNumber) protected TextInputEditText etPhoneNumber;
  @BindView(R.id.gender) protected RadioGroup gender;
  @BindView(R.id.male) protected AppCompatRadioButton male;
  @BindView(R.id.female) protected AppCompatRadioButton female;
  @BindView(R.id.user_profile_photo) protected ImageView selectedImage;
  @BindView(R.id.spinner_nationality) protected SmartMaterialSpinner spinner_nationality;
  @BindView(R.id.spinner_age_group) protected SmartMaterialSpinner spinner_age_group;
  @BindView(R.id.spinner_gender) protected SmartMaterialSpinner spinner_gender;
  @BindView(R.id.llayout) protected RelativeLayout llayout;
  @BindView(R.id.llMerchant) protected LinearLayout llMerchant;
  @BindView(R.id.llInnerMerchant) protected LinearLayout llInnerMerchant;
  @BindView(R.id.switchMerchant) protected Switch switchMerchant;
  /**
   * Upload state filled by showSelectedImage. fileImg stays null until an image is chosen, and
   * uploadProfileImg does nothing while it is null.
   */
  String genderSelected;
  MultipartBody.Part body;
  RequestBody reqFile;
  File fileImage;
  String fileName;
  TypedFile fileImg;

  private boolean isMerchant;
  /**
   * 0 means unset, 1 male, 2 female. The radio group, the gender spinner and setupInfo all write
   * it, so the last writer wins.
   */
  private int genderOpt;
  /**
   * Replaced by saveProfile. The profile, picture and upload success callbacks each dismiss
   * whatever dialog the field holds at that moment.
   */
  ProgressDialog progressDoalog;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile);
    mToolbar.setTitle(R.string.nav_profile);
    setSupportActionBar(mToolbar);

    setupSpinner();

    // Turns a radio choice into genderOpt. A check with any other id, such as -1 when the group is
    // cleared, leaves the value unchanged.
    gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.male) {
          genderOpt = 1;
        } else if (checkedId == R.id.female) {
          genderOpt = 2;
        }
      }
    });
    int selectedId = gender.getCheckedRadioButtonId();
    if (selectedId == male.getId()) {
      Toast.makeText(getApplicationContext(), "select gender: " + genderSelected, Toast.LENGTH_SHORT)
          .show();
    } else if (selectedId == female.getId()) {
      Toast.makeText(getApplicationContext(), "select gender: " + genderSelected, Toast.LENGTH_SHORT)
          .show();
    }

    // Not cancelable, so the form stays blocked until a profile or picture callback dismisses it.
    // Both requests start here, and whichever answers first closes the dialog.
    progressDoalog = new ProgressDialog(this);
    progressDoalog.setMessage("Just a sec");
    progressDoalog.show();
    progressDoalog.setCancelable(false);

    // On success the model fills the form. An exception from setupInfo is only printed, which can
    // leave the form partly filled.
    UserProfileController.with(ProfileActivity.this)
        .getUserProfile(mobileID, ghdpApi, new UserProfileController.GetUserProfileCallBack() {
          @Override public void OnSuccess(ProfileModel model) {
            progressDoalog.dismiss();
            Log.i("UserProfile", "" + model);
            try {
              setupInfo(model);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override public void onFailure(String message) {
            progressDoalog.dismiss();
          }
        });

    // Runs right after the profile request without waiting for it, so the two calls can finish in
    // either order.
    getImageUrl();

    // Keeps isMerchant and the visibility of the merchant fields in step with the switch.
    // setupInfo calls setChecked, which also fires this listener when the state changes.
    switchMerchant.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          isMerchant = true;
          llInnerMerchant.setVisibility(View.VISIBLE);
        } else {
          isMerchant = false;
          llInnerMerchant.setVisibility(View.GONE);
        }
      }
    });

  }

  @Override protected void onResume() {
    super.onResume();
  }

  /**
   * Copies a loaded ProfileModel into every input and caches name, email and nationality. The
   * spinners are set last, so their listeners write ageGroup, genderOpt and nationality back from
   * the loaded values.
   */
  private void setupInfo(ProfileModel profileModel) {
    etName.setText(profileModel.getName());
    etEmail.setText(profileModel.getEmail());
    etPhoneNumber.setText(profileModel.getPhoneNo());
    genderOpt = profileModel.getGender();
    etCommunity.setText(profileModel.getCommunity());

    //save preference
    tinyDB.putString("profile_name", etName.getText().toString());
    tinyDB.putString("profile_email", etEmail.getText().toString());
    tinyDB.putString("profile_nationality", profileModel.getNationality());

    // Any gender value other than 1 or 2 leaves both radios as they were.
    if (genderOpt == 1) {
      male.setChecked(true);
    } else if (genderOpt == 2) {
      female.setChecked(true);
    }

    profileModel.getPhoneNo();

    // Visibility is also set here, not left only to the switch listener, because setChecked does
    // not call the listener when the switch is already in that state.
    if (profileModel.isMerchant()) {
      switchMerchant.setChecked(true);
      llInnerMerchant.setVisibility(View.VISIBLE);
      etMerchantName.setText(profileModel.getMerc_Name());
      etMerchantAddress.setText(profileModel.getMerc_Address());
      radioRetailerSeller.setChecked(profileModel.isRetailerSeller());
      radioDistributorDealerStockiest.setChecked(profileModel.isDistributorStockiestMarketer());
      radioAuthorizedWholesaler.setChecked(profileModel.isWholeSaler());
      radioAuthorizedDirectSellerLeader.setChecked(profileModel.isDirectSellerLeader());
      radioAuthorizedDirectSellerDealer.setChecked(profileModel.isDirectSellerDealer());
    } else {
      switchMerchant.setChecked(false);
      llInnerMerchant.setVisibility(View.GONE);
    }

    // Linear search for the first item equal to the saved nationality. With no match, for example
    // a null or unknown country, the spinner keeps its current selection.
    for (int i = 0; i < spinner_nationality.getCount(); i++) {
      String country = spinner_nationality.getItemAtPosition(i).toString();
      if (country.equals(profileModel.getNationality())) {
        spinner_nationality.setSelection(i);
        break;
      }
    }
    Log.i("ProfileActivity", "pr" + spinner_nationality.getCount());

    //set spinner age group
    spinner_age_group.setSelection(profileModel.getAgeGroup());

    //set spinner gender option; an unset gender (0) leaves the spinner, as it leaves the radios
    if (genderOpt != 0) {
      // Maps 1 to position 0 and 2 to position 1, the inverse of the rule in onItemSelected.
      spinner_gender.setSelection(genderOpt == 1 ? 0 : 1);
    }
  }

  /**
   * Must run before setupInfo, because the nationality search and the setSelection calls need
   * these adapters. All three spinners report to this activity's onItemSelected, which tells them
   * apart by view id.
   */
  private void setupSpinner() {
    List<String> spnNationalities = new ArrayList<>();
    Collections.addAll(spnNationalities, getResources().getStringArray(R.array.countries_array));
    ArrayAdapter<String> dataAdapter =
        new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spnNationalities);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner_nationality.setAdapter(dataAdapter);
    spinner_nationality.setOnItemSelectedListener(this);

    List<String> spnAgeGroups = new ArrayList<>();
    Collections.addAll(spnAgeGroups, getResources().getStringArray(R.array.ageGroup));
    ArrayAdapter<String> ageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spnAgeGroups);
    ageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner_age_group.setAdapter(ageAdapter);
    spinner_age_group.setOnItemSelectedListener(this);

    List<String> spnGender = new ArrayList<>();
    Collections.addAll(spnGender, getResources().getStringArray(R.array.genderGroup));
    ArrayAdapter<String> genderAdapter =
        new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spnGender);
    genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner_gender.setAdapter(genderAdapter);
    spinner_gender.setOnItemSelectedListener(this);
  }

  /**
   * Fetches the picture path, shows it in the profile image view and caches the full URL.
   * uploadProfileImg calls it again so a new upload is shown with the server's path.
   */
  private void getImageUrl() {
    UserProfileController.with(ProfileActivity.this)
        .getUserProfilePict(mobileID, ghdpApi, new UserProfileController.GetUserProfilePictCallBack() {
          @Override public void OnSuccess(String imgUrl) {
            progressDoalog.dismiss();
            System.out.println("BuildConfig.image_domain_uri2+ImagePath = "
                + "http://images.example/" + imgUrl);

            // Glide runs only when the helper accepts the context, but the URL is cached under
            // profile_url either way.
            if (GlideHelper.isValidContextForGlide(getApplicationContext())) {

              Glide.with(getApplicationContext())
                  .load("http://images.example/" + imgUrl)
                  .crossFade()
                  .diskCacheStrategy(DiskCacheStrategy.ALL)
                  .into(selectedImage);
            }

            tinyDB.putString("profile_url", "http://images.example/" + imgUrl);
          }

          @Override public void onFailure(String message) {
            progressDoalog.dismiss();
          }
        });
  }

  /**
   * Opens VerifyActivity with the email text as the "email" extra. Only an empty string is
   * refused, so text made only of spaces passes.
   */
  @OnClick(R.id.btn_verify) public void btn_verifyClicked() {
    if (!etEmail.getText().toString().equals("")) {
      Intent intent = new Intent(this, VerifyActivity.class);
      intent.putExtra("email", etEmail.getText().toString());
      startActivity(intent);
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
      builder.setMessage("Please fill in your email address");
      builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          // Do nothing but close the dialog
        }
      });
      builder.show();
    }
  }

  /**
   * Sends the whole form as one JSON object. The model is built from the text fields and the
   * values the listeners have kept in genderOpt, nationality, ageGroup and isMerchant; the three
   * literal true values and the one false value are fixed and not read from the form.
   */
  private void saveProfile() {
    progressDoalog = new ProgressDialog(this);
    progressDoalog.setMessage("Saving...");
    progressDoalog.show();
    progressDoalog.setCancelable(false);
    // Arguments are positional, so their order must match the ProfileModel constructor exactly.
    ProfileModel profileModel =
        new ProfileModel(mobileID, etName.getText().toString(), etEmail.getText().toString(),
            etPhoneNumber.getText().toString(), genderOpt, nationality, ageGroup, true, true, true,
            isMerchant, etMerchantName.getText().toString(), etMerchantAddress.getText().toString(),
            radioRetailerSeller.isChecked(), radioDistributorDealerStockiest.isChecked(),
            radioAuthorizedWholesaler.isChecked(), radioAuthorizedDirectSellerLeader.isChecked(),
            radioAuthorizedDirectSellerDealer.isChecked(), false, etCommunity.getText().toString());

    Gson gson = new GsonBuilder().create();
    String jsonInString = gson.toJson(profileModel);
    Log.i("json save profile", "" + jsonInString);
    Timber.d("jsonInString: " + jsonInString);

    UserProfileController.with(ProfileActivity.this)
        .updateUserProfile(jsonInString, ghdpApi, new UserProfileController.PostUserProfileCallBack() {
          @Override public void OnSuccess() {
            progressDoalog.dismiss();
            Snackbar.make(llayout, "Saved", Snackbar.LENGTH_SHORT).show();
            Timber.d("success save user profile");

            //save preference
            tinyDB.putString("profile_name", etName.getText().toString());
            tinyDB.putString("profile_email", etEmail.getText().toString());
            tinyDB.putString("profile_nationality", nationality);
            tinyDB.putBoolean("is_merchant", switchMerchant.isChecked());
          }

          @Override public void onFailure(String message) {
            Snackbar.make(llayout, message, Snackbar.LENGTH_SHORT).show();
            progressDoalog.dismiss();
            Timber.d("fail save user profile");
          }
        });
  }

  /**
   * Sends the file and name prepared by showSelectedImage, passing this.reqFile, the text part
   * that holds the file name.
   */
  private void uploadProfileImg() {
    Log.i(TAG, "uploadProfileImg: ");

    if (fileImg != null) {
      UserProfileController.with(ProfileActivity.this)
          .updateUserProfileImage(this.mobileID, fileName, fileImg, reqFile, ghdpApi,
              new UserProfileController.PostUserProfileCallBack() {
                @Override public void OnSuccess() {
                  progressDoalog.dismiss();
                  Snackbar.make(llayout, "Saved", Snackbar.LENGTH_SHORT).show();
                  Timber.d("success save user image");

                  // Fetches the picture URL again so the image view and the cached URL show the
                  // stored copy.
                  getImageUrl();
                }

                @Override public void onFailure(String message) {
                  Snackbar.make(llayout, message, Snackbar.LENGTH_SHORT).show();
                  Timber.d("fail save user image: " + message);
                }
              });
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    return true;
  }

  /**
   * Only action_save is handled here; any other item closes the activity before the superclass
   * handles it.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {

    int id = item.getItemId();

    if (id == R.id.action_save) {
      saveProfile();

      return true;
    }

    finish();
    return super.onOptionsItemSelected(item);
  }

  /**
   * Checks storage and then camera permission one at a time. Each missing permission is requested
   * under REQUEST_STORAGE and the method returns, so the sheet opens here only when both are
   * already granted.
   */
  @OnClick(R.id.btn_image_picker) public void btnImagePicker() {
    //check permission -- external storage
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[] {
          Manifest.permission.WRITE_EXTERNAL_STORAGE
      }, REQUEST_STORAGE);
      return;
    }

    //check permission -- for camera
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[] {
          Manifest.permission.CAMERA
      }, REQUEST_STORAGE);
      return;
    }
    showSheetView();
  }

  @OnClick(R.id.btn_save) public void btn_saveClicked() {
    saveProfile();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == REQUEST_STORAGE) {
      // Each request asks for exactly one permission, so a single granted entry opens the picker.
      // Any denial shows a toast and opens the app's system settings screen so the user can grant
      // it there.
      if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        showSheetView();
      } else {
        Toast.makeText(this, "Please allow permissions camera and external storage",
            Toast.LENGTH_SHORT).show();
        startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:com.renvatec.verifyhalal")));
      }
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * Builds the picker sheet. The camera and gallery tiles appear only when some app can handle the
   * matching intent, and at most 30 recent images are shown.
   */
  private void showSheetView() {
    ImagePickerSheetView sheetView =
        new ImagePickerSheetView.Builder(this).setMaxItems(30).setShowCameraOption(createCameraIntent() != null).setShowPickerOption(
            createPickIntent() != null).setImageProvider(new ImagePickerSheetView.ImageProvider() {
          @Override public void onProvideImage(ImageView imageView, Uri imageUri, int size) {
            Glide.with(ProfileActivity.this).load(imageUri).centerCrop().crossFade().into(imageView);
          }
        }).setOnTileSelectedListener(new ImagePickerSheetView.OnTileSelectedListener() {
          // The sheet closes before any action. A camera tile goes first through the permission
          // screen, whose result comes back as REQUEST_CODE_CAMERA; a gallery tile starts the
          // picker; a recent-image tile goes straight to showSelectedImage.
          @Override public void onTileSelected(ImagePickerSheetView.ImagePickerTile selectedTile) {
            bottomSheetLayout.dismissSheet();
            if (selectedTile.isCameraTile()) {
              PermissionRequestActivity.start(ProfileActivity.this, REQUEST_CODE_CAMERA,
                  MUST_PERMISSIONS, "We need camera permissions to take picture.",
                  "We need camera permissions to take picture.");
            } else if (selectedTile.isPickerTile()) {
              startActivityForResult(createPickIntent(), REQUEST_LOAD_IMAGE);
            } else if (selectedTile.isImageTile()) {
              showSelectedImage(selectedTile.getImageUri());
            } else {
              genericError();
            }
          }
        }).setTitle("Choose an image...").create();

    bottomSheetLayout.showWithSheetView(sheetView);
  }

  /**
   * createTempFile adds unique characters between prefix and suffix, so two photos taken in the
   * same second still get separate files in the public Pictures folder.
   */
  private File createImageFile() throws IOException {
    // Create an image file name
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    String imageFileName = "JPEG_" + timeStamp + "_";
    File image =
        File.createTempFile(imageFileName, ".jpg", Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES));
    // Remember the file's URI for the camera result
    cameraImageUri = Uri.fromFile(image);
    return image;
  }

  /**
   * Returns null when no app can handle the intent. showSheetView uses that to hide the matching
   * tile.
   */
  private Intent createPickIntent() {
    Intent picImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    if (picImageIntent.resolveActivity(getPackageManager()) != null) {
      return picImageIntent;
    } else {
      return null;
    }
  }

  private Intent createCameraIntent() {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
      return takePictureIntent;
    } else {
      return null;
    }
  }

  /**
   * Runs only after the permission screen reports success. It creates the target file, passes it
   * to the camera app as EXTRA_OUTPUT and waits for REQUEST_IMAGE_CAPTURE; a failure to create the
   * file shows an error and starts nothing.
   */
  private void dispatchTakePictureIntent() {
    Intent takePictureIntent = createCameraIntent();

    if (takePictureIntent != null) {
      // Create the File where the photo should go
      File photoFile = null;
      try {
        photoFile = createImageFile();
        // Continue only if the File was successfully created
        if (photoFile != null) {
          Uri photoURI =
              FileProvider.getUriForFile(this, BuildConfig.AUTHORITY, photoFile);
          takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
          startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
      } catch (IOException ex) {
        genericError("Could not create imageFile for camera");
      }
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Uri returnUri = null;
    Log.i(TAG, "onActivityResult: " + requestCode);

    // Handles image results only. The permission result is excluded here and dealt with below. A
    // successful result with no usable Uri, for example a gallery intent whose getData is null,
    // ends in genericError.
    if (resultCode == RESULT_OK && requestCode != REQUEST_CODE_CAMERA) {
      if (requestCode == REQUEST_LOAD_IMAGE && data != null) {
        returnUri = data.getData();
        if (returnUri == null) {
          genericError();
        }
      } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
        // The camera returns no Uri for an image it saved to EXTRA_OUTPUT, so the location comes
        // from the field set by createImageFile.
        returnUri = cameraImageUri;
      }
      if (returnUri != null) {
        showSelectedImage(returnUri);
      } else {
        genericError();
      }
    }
    //camera
    if (requestCode == REQUEST_CODE_CAMERA) {
      if (resultCode == RESULT_OK) {
        dispatchTakePictureIntent();
      } else {
        Toast.makeText(this, "Well... we need your green light on camera permission",
            Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * Turns the chosen image into upload values, starts the upload and previews the image in a
   * circle. The local fileImage and reqFile hide the fields of the same names, and only
   * this.reqFile, set to a text part that holds the file name, is kept.
   */
  private void showSelectedImage(Uri imageUri) {
    Log.i(TAG, "showSelectedImage: " + imageUri.toString());

    String filePath = Path.getRealPathFromURIPath(imageUri, this);
    File fileImage = new File(filePath);

    RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), fileImage);
    fileImg = new TypedFile("multipart/form-data", fileImage);
    // The part is named "file" and its file name starts with mobileID. For example, mobileID A1
    // and IMG.jpg give A1_IMG.jpg.
    body = MultipartBody.Part.createFormData("file", mobileID + "_" + fileImage.getName(), reqFile);
    this.reqFile = RequestBody.create(MediaType.parse("text/plain"), fileImage.getName());

    fileName = fileImage.getName();
    // The upload starts before the preview loads. The preview uses the local Uri, so it shows even
    // if the upload fails.
    uploadProfileImg();

    //set image
    Glide.with(this).load(imageUri).crossFade().thumbnail(0.5f).bitmapTransform(
        new CircleTransform(this)).diskCacheStrategy(DiskCacheStrategy.ALL).into(selectedImage);
  }

  private void genericError() {
    genericError(null);
  }

  /**
   * A null message becomes the default text, so the no-argument form shows "Something went
   * wrong.".
   */
  private void genericError(String msg) {
    msg = msg == null ? "Something went wrong." : msg;
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }

  /**
   * Shared by all three spinners. Age group keeps the raw position; gender maps position 0 to 1
   * and any other to 2; nationality keeps the item text.
   */
  @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    switch (parent.getId()) {
      case R.id.spinner_age_group: {
        ageGroup = position;
        break;
      }
      case R.id.spinner_gender: {
        genderOpt = position == 0 ? 1 : 2;
        break;
      }
      case R.id.spinner_nationality: {
        nationality = (String) parent.getItemAtPosition(position);
        break;
      }
    }
  }

  /**
   * Leaves the last selected values unchanged, so saveProfile still sends them.
   */
  @Override public void onNothingSelected(AdapterView<?> parent) {

  }

  @Override public void onPointerCaptureChanged(boolean hasCapture) {

  }
}
