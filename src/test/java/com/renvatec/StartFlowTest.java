package com.renvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.renvatec.ui_activities.AdvertisementPageActivity;
import com.renvatec.ui_activities.MainActivityPhase5;
import com.renvatec.ui_activities.SplashActivity;
import com.renvatec.ui_activities.SplashScreen;
import com.renvatec.ui_activities.introduction_screen.IntroductionScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCountDownTimer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import stub.device.Device;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Order matters here, because the test asserts that fine location is the first permission
     * requested.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Before
    public void setUp() {
        Device.prepare();
        StandInServer.reset();
    }

    private Activity launchToSplash() {
        // Whether the introduction appears depends on first-run state kept between launches within
        // a test. The skip branch covers the first run, and the plain return covers later runs.
        Activity intro = Device.follow(Device.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)));
        if (intro instanceof IntroductionScreen) {
            intro.findViewById(R.id.btn_intro_skip).performClick();
            return Device.follow(intro);
        }
        return intro;
    }

    private AdvertisementPageActivity toAdvertPage() {
        return (AdvertisementPageActivity) Device.follow(launchToSplash());
    }

    private void acceptDisclosure() {
        // The dialog is shown after the page has started, so a wait comes before the dialog is
        // taken.
        Device.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void launcherRunsIntroductionSplashAndAdvertsThenSkipOpensMainScreen() {
        Activity intro = Device.follow(Device.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)));
        assertTrue(intro instanceof IntroductionScreen);
        // Each tap on next moves on one introduction page, and the last tap leaves the
        // introduction.
        for (int i = 0; i < 3; i++) {
            intro.findViewById(R.id.btn_intro_next).performClick();
        }
        Activity splash = Device.follow(intro);
        assertTrue(splash instanceof SplashScreen);
        AdvertisementPageActivity advert = (AdvertisementPageActivity) Device.follow(splash);
        ViewPager pages = advert.findViewById(R.id.vp_advertisement);
        assertTrue(pages.getAdapter().getCount() > 1);

        // The disclosure sits over the advert page and is accepted before skip is tapped.
        acceptDisclosure();
        advert.findViewById(R.id.btn_skip).performClick();
        Activity main = Device.follow(advert);
        assertTrue(main instanceof MainActivityPhase5);
        assertNotNull(((MainActivityPhase5) main).getSupportActionBar());
    }

    @Test
    public void introductionIsShownOnTheFirstRunOnly() {
        launchToSplash();
        // This second launch comes after launchToSplash has passed the introduction once, so
        // SplashActivity now goes straight to the splash screen.
        Activity second = Device.follow(Device.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)));
        assertTrue(Device.follow(second) instanceof SplashScreen);
    }

    @Test
    public void failedAdvertRequestOffersRetry() {
        // With the server stopped, the advert request fails, and the splash screen offers a retry
        // in a snack bar action.
        StandInServer.stop();
        Activity splash = launchToSplash();
        Device.waitFor(() -> splash.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        TextView retry = splash.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Try again", retry.getText().toString());

        // The server is started again before the retry, so this second request succeeds and the
        // advert page opens.
        StandInServer.start();
        retry.performClick();
        assertTrue(Device.follow(splash) instanceof AdvertisementPageActivity);
    }

    @Test
    public void withNoAdvertsTheStartStillReachesTheMainScreen() throws Exception {
        File none = File.createTempFile("data", ".json");
        // The copy relabels every advert's ImageType, so the server holds images but no adverts.
        // The data file path is relative to the working directory.
        Files.writeString(none.toPath(), Files.readString(new File("stubs/server/data.json").toPath()).replace("\"ImageType\":\"Advert\"", "\"ImageType\":\"Retired\""));
        System.setProperty("standin.data", none.getPath());
        try {
            StandInServer.reset();
            AdvertisementPageActivity advert = toAdvertPage();
            acceptDisclosure();
            advert.findViewById(R.id.btn_skip).performClick();
            assertTrue(Device.follow(advert) instanceof MainActivityPhase5);
        } finally {
            // The property is cleared and the server reset even when an assertion fails, so later
            // tests get the normal data.
            System.clearProperty("standin.data");
            StandInServer.reset();
        }
    }

    @Test
    public void locationPermissionIsAskedOnlyOnceTheDisclosureIsAccepted() {
        AdvertisementPageActivity advert = toAdvertPage();
        Device.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Until the disclosure is accepted, no permission request may have been made.
        assertNull(shadowOf(advert).getLastRequestedPermission());

        acceptDisclosure();
        Device.waitFor(() -> shadowOf(advert).getLastRequestedPermission() != null);
        assertEquals(LOCATION[0], shadowOf(advert).getLastRequestedPermission().requestedPermissions[0]);

        // Robolectric does not answer permission requests, so the grant is made first and the
        // result callback is then called directly. This way the app's own permission checks agree
        // with the granted result.
        shadowOf(advert.getApplication()).grantPermissions(LOCATION);
        advert.onRequestPermissionsResult(124, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(Device.follow(advert) instanceof MainActivityPhase5);
    }

    @Test
    public void countdownStopsWhileTheAdvertPageIsLeftAndRunsAgainOnReturn() {
        Activity splash = launchToSplash();
        // The array lets the lambda store the intent it catches. The advert page is then built
        // from that intent so the test controls its lifecycle directly.
        Intent[] next = new Intent[1];
        Device.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // Location is granted beforehand, so accepting the disclosure goes no further than
        // starting the countdown.
        shadowOf(splash.getApplication()).grantPermissions(LOCATION);
        ActivityController<AdvertisementPageActivity> advert = Robolectric.buildActivity(AdvertisementPageActivity.class, next[0]).setup();
        acceptDisclosure();
        // Idling runs the messages posted after the dialog closes, so the countdown has started
        // before its shadow is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's countdown runs on after cancel(); its shadow tells whether the page stopped it.
        ShadowCountDownTimer countdown = shadowOf((CountDownTimer) ReflectionHelpers.getField(advert.get(), "autoSkip"));
        assertTrue(countdown.hasStarted());
        // Pausing and stopping the page must cancel its countdown, so it cannot open the main
        // screen while the page is away.
        advert.pause().stop();
        assertFalse(countdown.hasStarted());

        advert.start().resume();
        assertTrue(countdown.hasStarted());
        // After resuming, the countdown runs to its end on the idled looper and starts the main
        // screen, which follow then opens.
        assertTrue(Device.follow(advert.get()) instanceof MainActivityPhase5);
    }
}
