/*
 * Screen where a user marks where a product can be found or sold, and reads or posts reviews of
 * it. onCreate reads the product id and merchant flag from the launching intent and uses the flag
 * to pick the button tint and marker hue. It then seeds a SpotProductLocationModel, requests the
 * map, opens the place autocomplete overlay straight away and loads the reviews. A place picked in
 * the overlay comes back through onActivityResult, where it is marked on the map and its address
 * parts are fetched to rebuild the model; the save dialog later sends that model with the store
 * name the user types. For reviews, an image from the bottom sheet, camera or gallery becomes a
 * request body held in a field until the review text is submitted, after which the image is
 * cleared and the list reloaded.
 */
package com.renvatec.ui_activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.ImagePickerSheetView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.renvatec.BuildConfig;
import com.renvatec.R;
import com.renvatec.adapter.UserReviewAdapter;
import com.renvatec.controller.GoogleApiController;
import com.renvatec.controller.ProductController;
import com.renvatec.controller.UserReviewController;
import com.renvatec.rest_api.modules.GetUserReviewsModel;
import com.renvatec.rest_api.modules.PostUserReviewModel;
import com.renvatec.rest_api.modules.SpotProductLocationModel;
import com.renvatec.utils.CircleTransform;
import com.renvatec.utils.CommonUtils;
import com.renvatec.utils.Path;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import timber.log.Timber;

/**
 * Implements OnMapReadyCallback so generateMap can pass this activity to getMapAsync. onMapReady
 * then stores the map that both the initial marker and the autocomplete result draw on.
 */
public class FoundSellHereActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Request code for the place autocomplete overlay. It differs from the image codes 1 and 2 so
     * onActivityResult can tell the branches apart.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE = 1001;
    private static final String TAG = FoundSellHereActivity.class.getSimpleName();

    @BindView(R.id.bottomsheet)
    protected BottomSheetLayout bottomSheetLayout;

    /**
     * REQUEST_STORAGE is matched in onRequestPermissionsResult. REQUEST_IMAGE_CAPTURE and
     * REQUEST_LOAD_IMAGE are matched in onActivityResult.
     */
    private static final int REQUEST_STORAGE = 0;
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final int REQUEST_LOAD_IMAGE = 2;
    /**
     * Holds the file URI of the temp file made for the latest camera capture. createImageFile sets
     * it, and the capture branch of onActivityResult reads it instead of taking a URI from the
     * result intent.
     */
    private Uri cameraImageUri = null;

    @BindView(R.id.app_bar_layout)
    protected AppBarLayout app_bar_layout;

    @BindView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout collapsing_toolbar;

    @BindView(R.id.coordinatorLayout)
    protected CoordinatorLayout coordinatorLayout;

    @BindView(R.id.map_layout)
    protected RelativeLayout map_layout;

    @BindView(R.id.tv_review_count)
    protected TextView tv_review_count;



    @BindView(R.id.image_picker_selected)
    protected ImageView selectedImage;
    @BindView(R.id.rl_container)
    protected RelativeLayout rl_container;

    @BindView(R.id.profile_image)
    protected ImageView profile_image;

    @BindView(R.id.rv_user_review)
    protected RecyclerView rv_user_review;
    /**
     * A new adapter replaces this on every review load. Its null state only tells
     * setupUserReviewList whether the RecyclerView's layout manager still has to be set.
     */
    protected UserReviewAdapter userReviewAdapter;
    protected ArrayList<GetUserReviewsModel> getUserReviewsModel = new ArrayList<>();

    @BindView(R.id.floatingButtonSpotLocation)
    protected FloatingActionButton floatingButtonSpotLocation;


    @BindView(R.id.et_review)
    protected EditText et_review;

    String product_id;
    boolean isMerchant;
    private GoogleMap mMap;
    /**
     * Marker hue chosen in onCreate from isMerchant (rose for merchants, green otherwise) and used
     * for every marker this screen adds.
     */
    float color;

    DisplayMetrics displayMetrics;

    ProgressDialog progressDoalog;

    /**
     * Address parts filled from the place details lookup; when several components carry the same
     * type, the last one in the list wins.
     */
    String country, city, zipCode, state;

    MultipartBody.Part imagePart;
    RequestBody file;
    RequestBody infoPart;
    /**
     * Location payload for the save dialog. onCreate builds it from the activity's stored place
     * values, and it is replaced once a place is picked in the overlay and its details arrive.
     */
    SpotProductLocationModel spotProductLocationModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found_sell_here);

        bottomSheetLayout.setPeekOnDismiss(true);

        // A Behavior whose drag callback returns false stops the app bar from being collapsed or
        // expanded by dragging on the bar itself. The cast holds only while the bar's parent is a
        // CoordinatorLayout.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) app_bar_layout.getLayoutParams();
        AppBarLayout.Behavior behaviour = new AppBarLayout.Behavior();
        behaviour.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return false;
            }
        });
        params.setBehavior(behaviour);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A transparent expanded title hides the toolbar text while the bar is open over the map.
        // The collapsed title color is left unchanged.
        collapsing_toolbar.setExpandedTitleTextColor(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));


        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Loads the stored profile photo cropped to a circle. A half-size thumbnail shows first,
        // and DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        Glide.with(this)
                .load(tinyDB.getString("profile_url"))
                .crossFade()
                .thumbnail(0.5f)
                .bitmapTransform(new CircleTransform(this))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(profile_image);


        Intent intent = getIntent();
        if(intent != null)
        {
            // A missing IS_MERCHANT extra defaults to false. PRODUCT_ID must be a decimal integer
            // string, because it goes through Integer.parseInt below and in the review and
            // location calls, which throw on null or any other text.
            product_id = intent.getStringExtra("PRODUCT_ID");
            isMerchant = intent.getBooleanExtra("IS_MERCHANT", false) ;
        }

        Log.i(TAG,"isMerchant "+isMerchant);

        // Merchants get a pink button and rose markers, everyone else a green button and green
        // markers, so the map shows at a glance which kind of spot is being added.
        if(isMerchant)
        {
            floatingButtonSpotLocation.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink_500)));
            color = BitmapDescriptorFactory.HUE_ROSE;
        }
        else
        {
            floatingButtonSpotLocation.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.green_A400)));
            color = BitmapDescriptorFactory.HUE_GREEN;
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // verticalOffset is 0 when the bar is fully open and grows more negative as it collapses.
        // At -250 the arrow is tinted white for the collapsed toolbar; at -100 it keeps the
        // primary color that stands out over the map.
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                Drawable upArrow = ResourcesCompat.getDrawable(
                        getResources(), R.drawable.ic_arrow_back, null);

                if(verticalOffset <-200)
                {
                    upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                }
                else
                {
                    upArrow.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
            }
        });


        // Seeds the model with the place values the activity already holds, so the save dialog has
        // a payload even if nothing is picked in the overlay.
        spotProductLocationModel = new SpotProductLocationModel(mobileID, Integer.parseInt(product_id), PlaceName, PlaceName, City, State, Country, PostCode, Longitude, Latitude, isMerchant);
        // The map request and the autocomplete launch come after the model is seeded, because an
        // autocomplete result later replaces it.
        generateMap();
        getUserReviews();

    }


    /**
     * Fetches the reviews for product_id and hands the list to setupUserReviewList. A failure is
     * only logged, so the count text keeps whatever it showed before.
     */
    private void getUserReviews()
    {
        UserReviewController.with(this).getUserReviews(ghdpApi, Integer.parseInt(product_id), new UserReviewController.GetUserReviewsCallBack() {
            @Override
            public void OnSuccess(ArrayList<GetUserReviewsModel> getUserReviewsModel)
            {
                setupUserReviewList(getUserReviewsModel);
            }

            @Override
            public void onFailure(String message) {
                Timber.d("Failed get user review: "+message);
            }
        });
    }


    /**
     * Worked counts: 0 reviews shows the no-review string, 1 shows "1 " plus the review string,
     * and 7 shows "7 " plus the same string.
     */
    private void setupUserReviewList(ArrayList<GetUserReviewsModel> getUserReviewsModel)
    {
        //setup review count
        if(getUserReviewsModel.size() == 0)
        {
            tv_review_count.setText(getResources().getString(R.string.no_review_txt));
        }
        else if(getUserReviewsModel.size() == 1)
        {
            tv_review_count.setText("1 "+getResources().getString(R.string.review_txt));
        }
        else
            tv_review_count.setText(getUserReviewsModel.size()+" "+ getResources().getString(R.string.review_txt));



        // The layout manager and animator are set only on the first load, while no adapter exists
        // yet.
        if(userReviewAdapter == null)
        {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rv_user_review.setLayoutManager(linearLayoutManager);
            rv_user_review.setItemAnimator(new DefaultItemAnimator());
        }

        // A fresh adapter is attached on every call, so the list always shows the latest fetch,
        // including a reload after a review is posted.
        userReviewAdapter = new UserReviewAdapter(this, getUserReviewsModel);
        rv_user_review.setAdapter(userReviewAdapter);
        userReviewAdapter.notifyDataSetChanged();
    }


    private void generateMap()
    {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later through onMapReady. Until then mMap stays null, and the
        // autocomplete result handler checks for that.
        mapFragment.getMapAsync(this);

        // Places may be initialized only once per process, so the guard skips it when another
        // screen has already done it.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), CommonUtils.googleMapsApiKey());
        }

        // Only id, name and coordinates are asked for. The address parts are fetched separately by
        // place id in onActivityResult.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);


        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.OVERLAY, fields)
                .build(this);
        // The overlay opens as soon as the screen is created. Its result comes back to
        // onActivityResult under AUTOCOMPLETE_REQUEST_CODE.
        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;

        // A marker is placed only when a stored latitude exists, with getlat and getlng giving its
        // position. The zoom is 15 here and 16 for a place picked in the overlay.
        if(Latitude != null)
        {
            LatLng deviceLatLng = new LatLng(getlat(), getlng());
            if(mMap != null) {
                mMap.addMarker(new MarkerOptions()
                        .position(deviceLatLng)
                        .title(PlaceName)
                        .icon(BitmapDescriptorFactory
                                .defaultMarker(color)));
                CameraUpdate location = CameraUpdateFactory.newLatLngZoom(deviceLatLng, 15);
                mMap.animateCamera(location);
            }
        }
    }


    @OnClick(R.id.floatingButtonSpotLocation)
    void onFabClick()
    {
        setupDialog();
    }


    /**
     * Builds a non-cancelable confirm dialog that asks for a store name. It closes only through
     * the cancel button or a successful save, so a failed save leaves it open for another try.
     */
    private void setupDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog main_dialog = builder.create();
        View main_view = View.inflate(this, R.layout.dialog_confirm_spot_product, null);

        Button btn_cancel = main_view.findViewById(R.id.btn_cancel);
        Button btn_save = main_view.findViewById(R.id.btn_save);
        final MaterialEditText etName = main_view.findViewById(R.id.etName);

        List<String> spinnerArray =  new ArrayList<String>();

        String[] string_array = getResources().getStringArray(R.array.countries_array);
        Collections.addAll(spinnerArray, string_array);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, spinnerArray);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        //Listener
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_dialog.dismiss();
            }
        });

        btn_save.setOnClickListener(clickedView -> {

            boolean isFailed = false;

            // Only fully empty text fails here; a name made of spaces passes the check.
            if(etName.getText().toString().equalsIgnoreCase(""))
            {
                isFailed = true;
                etName.setError(getResources().getString(R.string.mandatory_txt));
            }


            if(!isFailed)
            {
                // This local progress dialog hides the progressDoalog field of the same name.
                // Being non-cancelable, it blocks the screen until the request either succeeds or
                // fails.
                final ProgressDialog progressDoalog = new ProgressDialog(FoundSellHereActivity.this);
                progressDoalog.setMessage(getResources().getString(R.string.saving_txt)+"...");
                progressDoalog.show();
                progressDoalog.setCancelable(false);


                // Only the store name is overwritten. The rest of the model is whatever onCreate
                // or the latest place lookup put there.
                spotProductLocationModel.setStoreName(etName.getText().toString());

                ProductController.with(this).postSpotProductLocation(spotProductLocationModel, ghdpApi, new ProductController.SpotProductLocationCallBack() {
                    @Override
                    public void OnSuccess(String message) {
                        main_dialog.dismiss();
                        progressDoalog.dismiss();
                        snackBarSuccess(coordinatorLayout, message);
                    }

                    @Override
                    public void onFailure(String message) {
                        progressDoalog.dismiss();
                        snackBarFailed(coordinatorLayout, message);
                    }
                });
            }

        });


        // Zero spacing lets the inflated layout fill the dialog without AlertDialog's default
        // padding around a custom view.
        main_dialog.setView(main_view, 0, 0, 0, 0);
        main_dialog.setCancelable(false);
        main_dialog.show();
    }


    /**
     * Posts the review text, plus the picked image if there is one, as a multipart request. On
     * success it clears the input and reloads the list.
     */
    @OnClick(R.id.tv_submit)
    public void btntv_submit()
    {

        // Only fully empty text is rejected here; a review made of spaces is still sent.
        if(et_review.getText().toString().isEmpty()){
            snackBarFailed(coordinatorLayout, getResources().getString(R.string.error_empty_txt));
            return;
        }


        PostUserReviewModel postUserReviewModel = new PostUserReviewModel(mobileID, product_id, et_review.getText().toString());
        Log.i("FoundSell",""+new Gson().toJson(postUserReviewModel));


        // Each field becomes its own text/plain part of the multipart review request.
        RequestBody mobileIdPart =
                RequestBody.create(MediaType.parse("text/plain"), mobileID);

        RequestBody productIdPart =
                RequestBody.create(MediaType.parse("text/plain"), product_id);

        RequestBody review =
                RequestBody.create(MediaType.parse("text/plain"), et_review.getText().toString());


        // file is the image body built in showSelectedImage, or null when the review has no
        // picture.
        UserReviewController.with(this).postUserReviews(mobileIdPart, productIdPart, review, file, new UserReviewController.PostUserReviewsCallBack() {
            @Override
            public void OnSuccess() {
                Timber.d("success postUserReviews");

                // Clearing the image and text before reloading keeps a second tap from posting the
                // same review again, and the reload updates the count.
                removeImage();
                et_review.setText("");

               snackBarSuccess(coordinatorLayout, getString(R.string.successfully_submitted));
                getUserReviews();
            }

            @Override
            public void onFailure(String message) {
                Timber.d("failed postUserReviews: "+message);
                snackBarFailed(coordinatorLayout, getResources().getString(R.string.error_something_wrong)+message);
            }
        });


    }


    @OnClick(R.id.btn_image_picker)
    void btn_image_pickerClick()
    {
        // When storage access is still missing, the sheet opens only after
        // onRequestPermissionsResult reports a grant.
        if (checkNeedsPermission()) {
            requestStoragePermission();
        } else {
            showSheetView();
        }
    }

    @OnClick(R.id.image_delete)
    void image_deleteClick()
    {
        removeImage();
    }

    /**
     * Remove image
     */
    private void removeImage()
    {
        // Hiding the preview and nulling both bodies means the next submit carries no image.
        rl_container.setVisibility(View.GONE);

        imagePart= null;
        file = null;
    }

    /**
     * Returns true when write access to external storage has not been granted, which sends the
     * picker button to the permission request first.
     */
    private boolean checkNeedsPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && PackageManager.PERMISSION_GRANTED != ActivityCompat
                .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Both branches issue the same request under REQUEST_STORAGE. The rationale check does not
     * change what is asked, and no explanation is shown.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        } else {

            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, REQUEST_STORAGE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE) {

            // One permission was requested, so exactly one result is expected. An empty array, as
            // when the prompt is interrupted, falls through to the error toast.
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showSheetView();
            } else {
                Toast.makeText(this, getResources().getString(R.string.error_sheet) + "/", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Shows a bottom sheet of up to 30 recent images. Camera and gallery tiles appear only when
     * some app can handle the matching intent.
     */
    private void showSheetView() {
        ImagePickerSheetView sheetView = new ImagePickerSheetView.Builder(this)
                .setMaxItems(30)
                .setShowCameraOption(createCameraIntent() != null)
                .setShowPickerOption(createPickIntent() != null)
                .setImageProvider(new ImagePickerSheetView.ImageProvider() {
                    @Override
                    public void onProvideImage(ImageView imageView, Uri imageUri, int size) {
                        Glide.with(FoundSellHereActivity.this)
                                .load(imageUri)
                                .centerCrop()
                                .crossFade()
                                .into(imageView);

                    }
                })
                .setOnTileSelectedListener(new ImagePickerSheetView.OnTileSelectedListener() {
                    @Override
                    public void onTileSelected(ImagePickerSheetView.ImagePickerTile selectedTile) {
                        // The sheet is dismissed before anything else is launched, so it does not
                        // stay over the camera or gallery screen.
                        bottomSheetLayout.dismissSheet();
                        if (selectedTile.isCameraTile()) {
                            dispatchTakePictureIntent();
                        } else if (selectedTile.isPickerTile()) {
                            startActivityForResult(createPickIntent(), REQUEST_LOAD_IMAGE);
                        } else if (selectedTile.isImageTile()) {
                            showSelectedImage(selectedTile.getImageUri());
                        } else {
                            // A tile that is neither camera, picker nor image is reported with the
                            // generic error toast.
                            genericError();
                        }
                    }
                })
                .setTitle(getResources().getString(R.string.choose_img) + "...")
                .create();

        bottomSheetLayout.showWithSheetView(sheetView);
    }

    /**
     * Creates an empty .jpg in the public Pictures folder for the camera to fill. The name is
     * JPEG_, a yyyyMMdd_HHmmss timestamp and an underscore, and createTempFile then adds its own
     * digits before the suffix so the name is unique.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES)      /* directory */
        );

        // Remembered in a field because the capture result is handled in a later callback.
        cameraImageUri = Uri.fromFile(image);
        return image;
    }

    /**
     * Returns null when no installed app can pick from the media store, which hides the picker
     * tile.
     */
    private Intent createPickIntent() {
        Intent picImageIntent;
        picImageIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (picImageIntent.resolveActivity(getPackageManager()) != null) {
            return picImageIntent;
        } else {
            return null;
        }
    }

    /**
     * Returns null when no camera app is installed, which hides the camera tile and makes
     * dispatchTakePictureIntent do nothing.
     */
    private Intent createCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            return takePictureIntent;
        } else {
            return null;
        }
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = createCameraIntent();

        if (takePictureIntent != null) {
            // Create the File where the photo should go
            try {
                // Continue only if the File was successfully created

                File photoFile = createImageFile();
                // The camera app writes into a FileProvider content URI under
                // BuildConfig.AUTHORITY, because Android 7 and later refuse to hand a plain file
                // URI to another app.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(this,
                                BuildConfig.AUTHORITY,
                                photoFile));
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);

            } catch (IOException exception) {
                // Error occurred while creating the File
                genericError(getResources().getString(R.string.error_img_file));

            }

        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick, capture or search does nothing. Gallery and
     * camera results both end in showSelectedImage, while the autocomplete result returns early.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Uri selectedImage = null;
            // A gallery result with no intent leaves selectedImage null, so the error toast at the
            // end is shown.
            if (requestCode == REQUEST_LOAD_IMAGE && data != null) {
                selectedImage = data.getData();
                if (selectedImage == null) {
                    genericError();
                }
            } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
                selectedImage = cameraImageUri;
            }
            else if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
                // The marker and camera move only if the map is ready. The details fetch runs only
                // in that case too, so the model is not updated when mMap is still null.
                Place place = Autocomplete.getPlaceFromIntent(data);
                if(mMap != null) {
                    mMap.addMarker(new MarkerOptions()
                            .position(place.getLatLng())
                            .title(place.getName())
                            .icon(BitmapDescriptorFactory
                                    .defaultMarker(color)));
                    CameraUpdate location = CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 16);
                    mMap.animateCamera(location);

                    // Fetches the full place by its id to get address components, which the
                    // autocomplete fields left out.
                    GoogleApiController.with(this).getPlace(place.getId(), new GoogleApiController.PlaceOperationCallBack() {
                        @Override
                        public void OnSuccess(com.renvatec.rest_api.modules.place.Place _place) {
                            // Each component can carry several types; a component typed both
                            // locality and something else still fills city. Worked case:
                            // components [postal_code, locality, country] fill zipCode, city and
                            // country, and state keeps its earlier value.
                            for(int i=0; i< _place.getResult().getAddress_components().size(); i++)
                            {
                               for(String type : _place.getResult().getAddress_components().get(i).getTypes()) {
                                   if(type.equalsIgnoreCase("postal_code"))
                                   {
                                       zipCode = _place.getResult().getAddress_components().get(i).getLong_name();
                                   }
                                   if(type.equalsIgnoreCase("country"))
                                   {
                                       country = _place.getResult().getAddress_components().get(i).getLong_name();
                                   }
                                   if(type.equalsIgnoreCase("locality"))
                                   {
                                       city = _place.getResult().getAddress_components().get(i).getLong_name();
                                   }
                                   if(type.equalsIgnoreCase("administrative_area_level_1"))
                                   {
                                       state = _place.getResult().getAddress_components().get(i).getLong_name();
                                   }
                               }
                            }

                            // Constructor order matches onCreate: the name is passed twice, then
                            // city, state, country, zip, then longitude before latitude as
                            // strings.
                            spotProductLocationModel = new SpotProductLocationModel(mobileID, Integer.parseInt(product_id), place.getName(), place.getName(), city, state, country, zipCode, String.valueOf(place.getLatLng().longitude) , String.valueOf(place.getLatLng().latitude) , isMerchant);

                        }

                        @Override
                        public void onFailure(String message) {
                            Log.e("error search location",""+message);
                            snackBarFailed(coordinatorLayout, getResources().getString(R.string.error_something_wrong) + message);
                        }
                    });
                }
                // Ends the autocomplete branch so the image handling below does not run and show
                // an error for a missing image.
                return;
            }


            if (selectedImage != null) {
                showSelectedImage(selectedImage);
            } else {
                genericError();
            }
        }
    }


    /**
     * Shows the picked image in the preview and turns its file into request bodies for the next
     * review submit.
     */
    private void showSelectedImage(Uri selectedImage) {
        rl_container.setVisibility(View.VISIBLE);
        // Clearing the old drawable first keeps the previous picture from showing while Glide
        // loads the new one.
        this.selectedImage.setImageDrawable(null);

        // Set the image in ImageView
        Glide.with(FoundSellHereActivity.this)
                .load(selectedImage)
                .crossFade()
                .fitCenter()
                .into(this.selectedImage);


        // Glide can read the URI directly, but OkHttp needs a File, so the URI is resolved to a
        // path on disk first.
        String pathname = getRealPathFromURIPath(selectedImage, FoundSellHereActivity.this);

        File file = new File(pathname);

        this.file = RequestBody.create(MediaType.parse("image/*"), file);

        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);


        // MultipartBody.Part is used to send also the actual file name
        imagePart =
                MultipartBody.Part.createFormData("file", mobileID + "_" + file.getName(), requestFile);


    }

    /**
     * Resolves a URI to a file path. With no cursor it uses the URI's own path; otherwise it reads
     * the DATA column of the first row and, when that gives nothing, falls back to Path.getPath.
     */
    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            // idx is -1 when the cursor has no rows or no DATA column, and that leaves path null.
            int idx = cursor.moveToFirst() ? cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA) : -1;
            String path = idx >= 0 ? cursor.getString(idx) : null;
            // The cursor is closed before the fallback, so it is released whichever branch
            // returns.
            cursor.close();
            // Content with no file path is copied to the cache, as the profile picture's is.
            return path != null ? path : Path.getPath(activity, contentURI);
        }
    }


    /**
     * Shows the generic something-wrong toast; the overload with a message shows that text
     * instead.
     */
    private void genericError() {
        genericError(null);
    }

    private void genericError(String message) {
        Toast.makeText(this, message == null ?
                "" + getResources().getString(R.string.error_something_wrong) : message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true without adding anything, so the menu shows no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true ;
    }

    /**
     * Empty override; pointer capture changes are ignored on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
