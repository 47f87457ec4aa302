/*
 * Shows a swipeable advertisement pager passed in through the launching intent, then moves on to
 * MainActivityPhase5 after a countdown, a skip tap, or reaching the end of the pager. On first run
 * a prominent-disclosure dialog appears after 2 seconds. Accepting it records the disclosure in
 * TinyDB and, when Google Play services are available, asks for location permissions. The 8-second
 * autoSkip timer starts once permissions are resolved, granted or denied. Page changes and onStart
 * restart it, and onStop cancels it. Every navigation also finishes this activity.
 */
package com.renvatec.ui_activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.renvatec.R;
import com.renvatec.adapter.AdvertisementAdapter;
import com.renvatec.rest_api.base_response.ImageSliderModelResponse;
import com.renvatec.utils.PermissionUtils;
import com.renvatec.utils.RXLocation.MainPresenter;
import com.renvatec.utils.TinyDB;
import com.renvatec.utils.UIUtil;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class AdvertisementPageActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    public static final String TAG = "ADVERTISEMENT";
    /**
     * Extras key under which the launching intent carries the Serializable
     * ImageSliderModelResponse read in onCreate.
     */
    public static final String TAG_SLIDER_IMAGES = "TAG_SLIDER_IMAGES";
    public static final String IMAGETYPE_ADVERT = "Advert";
    public static final String IMAGETYPE_BANNER = "Banner";

    @BindView(R.id.vp_advertisement)
    protected ViewPager vp_advertisement;
    @BindView(R.id.indicator)
    protected CirclePageIndicator mIndicator;
    @BindView(R.id.btn_skip)
    protected Button btnSkip;

    private MainPresenter presenter;

    private static final int RC_LOCATION_CONTACTS_PERM = 124;
    PermissionUtils permissionUtils;
    String YOUTUBE_ID;
    /**
     * Set once the countdown has first started; startAutoSkip and onStart use it to restart
     * instead of start, and nothing in this class sets it back to false.
     */
    boolean isCounterRunning = false;

    /**
     * Counts down 8 s, ticking once a second to refresh the skip button label, then navigates on.
     */
    CountDownTimer autoSkip = new CountDownTimer(8000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            // Seconds within the current minute, e.g. 6980 ms left gives 6 - 0 = 6, and the label
            // then shows 7 because of the +1 below.
            long secs = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
            System.out.println("xx hms = " + secs);
            btnSkip.setText(String.format("%s %s", getString(R.string.skip), (secs + 1)));
        }

        @Override
        public void onFinish() {
            navToMainActivityPhase5();
            autoSkip.cancel();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement_page);
        tinyDB = new TinyDB(this);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // A missing TAG_SLIDER_IMAGES entry or null results skips pager setup and leaves the
            // pager without an adapter.
            ImageSliderModelResponse imageSliderModelResponse = (ImageSliderModelResponse) extras.getSerializable(TAG_SLIDER_IMAGES);
            if (imageSliderModelResponse != null && imageSliderModelResponse.getResults() != null) {
                setupPagerAdvertisement(imageSliderModelResponse);
            }
        }

        //Short Delay to run Disclosure Dialog
        if (!tinyDB.isDisclosure()) {
            new Handler().postDelayed(() -> showDisclosure(), 2000);
        } else {
            // Disclosure already accepted: permissions are requested only when Play services
            // report SUCCESS; otherwise a message is shown and the countdown does not start here.
            if (checkPlayServices()) {
                getPermission();
            } else {
                UIUtil.showNotifyMessageServer(this, R.string.empty_string, R.string.string_error_from_server, false,
                        "Verify Halal app is not compatible with your device. [required Google Mobile Services (GMS)]");
            }
        }

    }

    /**
     * Shows the skip button, then starts the timer or cancels and restarts it so a full 8 s begins
     * again; each page change therefore resets the countdown.
     */
    private void startAutoSkip() {
        btnSkip.setVisibility(View.VISIBLE);
        if (!isCounterRunning) {
            isCounterRunning = true;
            autoSkip.start();
        } else {
            System.out.println("startAutoSkip cancel - start");
            autoSkip.cancel();
            autoSkip.start();
        }
    }

    /**
     * Set the pagerview of top content and initial pagerview indicator
     *
     * @param imageSliderModelResponse - value object
     */
    private void setupPagerAdvertisement(final ImageSliderModelResponse imageSliderModelResponse) {
        // An empty results list leaves both the pager and the indicator unconfigured.
        if (imageSliderModelResponse.getResults().size() != 0) {


            final AdvertisementAdapter advertisementAdapter = new AdvertisementAdapter(this,
                    imageSliderModelResponse.getResults(),
                    R.layout.pager_advertisement);
            vp_advertisement.setAdapter(advertisementAdapter);
            vp_advertisement.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    System.out.println("AdvertisementPageActivity.onPageSelected");

                    // if not yet disclosure and availability of playService return
                    if (!tinyDB.isDisclosure() || !checkPlayServices()) return;

                    //Auto Close this activity and navigate to Main Activity Fase5
                    startAutoSkip();

                    // Navigates 200 ms after selection when the index equals the results count,
                    // i.e. one past the last result; other pages only restart the countdown.
                    if (position == imageSliderModelResponse.getResults().size()) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                navToMainActivityPhase5();
                            }
                        }, 200);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            //hide indicator if single image
            if (imageSliderModelResponse.getResults().size() == 1) {
                mIndicator.setVisibility(View.GONE);
            }
            // Indicator styling: white fill for the current page, translucent black for the rest,
            // no stroke, radius 20, and snap so the dot jumps between pages instead of following
            // the scroll.
            mIndicator.setViewPager(vp_advertisement);
            mIndicator.setFillColor(getResources().getColor(R.color.white));
            mIndicator.setCentered(false);
            mIndicator.setPageColor(getResources().getColor(R.color.black_transparent));
            mIndicator.setStrokeWidth(0);
            mIndicator.setSnap(true);
            mIndicator.setRadius(20);
        }
    }

    /**
     * True only when Play services report SUCCESS; any other status, including one the user could
     * resolve, counts as unavailable.
     */
    private boolean checkPlayServices() {
        return GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    /**
     * Confirming stores the disclosure flag only when Play services are available, so on devices
     * without them the dialog appears again on the next launch.
     */
    protected void showDisclosure() {
        UIUtil.showConfirmationDialogCustomBtnText(this,
                (dialog, which) -> {
                    if (checkPlayServices()) {
                        tinyDB.setDisclosure(true);
                        getPermission();
                    } else {
                        UIUtil.showNotifyMessageServer(this, R.string.empty_string, R.string.string_error_from_server, false,
                                "Verify Halal app is not compatible with your device. [required Google Mobile Services (GMS)]");
                    }
                },
                null, R.string.continue_to, R.string.empty_string, R.string.string_error_from_server,
                R.string.prominent_disclosure, false, getString(R.string.disclosure_tooltip1));
    }

    /**
     * EasyPermissions calls this again once both location permissions are granted, which then
     * starts the countdown; if they are already held it starts straight away.
     */
    @AfterPermissionGranted(RC_LOCATION_CONTACTS_PERM)
    public void getPermission() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startAutoSkip();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_location_contacts),
                    RC_LOCATION_CONTACTS_PERM, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.i(TAG, "onPermissionsGranted: ");
        // Records the outcome under "save_permission"; the countdown after a grant is started by
        // the re-invoked getPermission, not here.
        tinyDB.putBoolean("save_permission", true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.i(TAG, "onPermissionsDenied: ");
        tinyDB.putBoolean("save_permission", false);
        // A denial still starts the countdown, so the flow continues to the main screen without
        // location access; a permanent denial also offers the app settings screen.
        startAutoSkip();
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Now let's start the App Settings screen
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * A countdown stopped in onStop starts again from the full 8 s.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (isCounterRunning) {
            startAutoSkip();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPlayServicesAvailable();
    }

    /**
     * Runs on every resume: a user-resolvable Play services error shows the system dialog with
     * request code 1, any other failure only a toast, and neither blocks navigation.
     */
    private void checkPlayServicesAvailable() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int result = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(result))
                googleApiAvailability.getErrorDialog(this, result, 1).show();
            else
                Toast.makeText(this, "Google Play Services unavailable. This app will not work", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops a countdown from launching the main screen while this activity is not visible.
        autoSkip.cancel();
    }

    @OnClick(R.id.btn_skip)
    protected void btnSkipClicked() {
        // Disabling the button first makes any later tap a no-op, so the skip path launches the
        // main screen only once.
        if (btnSkip.isEnabled()) {
            btnSkip.setEnabled(false);
            Log.i(TAG, "xx btnSkipClicked: ");
            autoSkip.cancel();
            navToMainActivityPhase5();
        }
    }

    /**
     * Starts MainActivityPhase5 and finishes this activity so Back does not return to the
     * advertisement.
     */
    private void navToMainActivityPhase5() {
        Intent intent = new Intent(this, MainActivityPhase5.class);
        intent.putExtra("youtube", YOUTUBE_ID);
        startActivity(intent);
        finish();
    }
}
