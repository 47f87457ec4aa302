package com.renvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.device.Device;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Before
    public void setUp() {
        Device.prepare();
        StandInServer.reset();
    }

    private Activity launchToSplash() {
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
        Device.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void launcherRunsIntroductionSplashAndAdvertsThenSkipOpensMainScreen() {
        Activity intro = Device.follow(Device.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)));
        assertTrue(intro instanceof IntroductionScreen);
        for (int i = 0; i < 3; i++) {
            intro.findViewById(R.id.btn_intro_next).performClick();
        }
        Activity splash = Device.follow(intro);
        assertTrue(splash instanceof SplashScreen);
        AdvertisementPageActivity advert = (AdvertisementPageActivity) Device.follow(splash);
        ViewPager pages = advert.findViewById(R.id.vp_advertisement);
        assertTrue(pages.getAdapter().getCount() > 1);

        acceptDisclosure();
        advert.findViewById(R.id.btn_skip).performClick();
        Activity main = Device.follow(advert);
        assertTrue(main instanceof MainActivityPhase5);
        assertNotNull(((MainActivityPhase5) main).getSupportActionBar());
    }

    @Test
    public void introductionIsShownOnTheFirstRunOnly() {
        launchToSplash();
        Activity second = Device.follow(Device.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)));
        assertTrue(Device.follow(second) instanceof SplashScreen);
    }

    @Test
    public void failedAdvertRequestOffersRetry() {
        StandInServer.stop();
        Activity splash = launchToSplash();
        Device.waitFor(() -> splash.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        TextView retry = splash.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Try again", retry.getText().toString());

        StandInServer.start();
        retry.performClick();
        assertTrue(Device.follow(splash) instanceof AdvertisementPageActivity);
    }

    @Test
    public void locationPermissionIsAskedOnlyOnceTheDisclosureIsAccepted() {
        AdvertisementPageActivity advert = toAdvertPage();
        Device.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNull(shadowOf(advert).getLastRequestedPermission());

        acceptDisclosure();
        Device.waitFor(() -> shadowOf(advert).getLastRequestedPermission() != null);
        assertEquals(LOCATION[0], shadowOf(advert).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(advert.getApplication()).grantPermissions(LOCATION);
        advert.onRequestPermissionsResult(124, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(Device.follow(advert) instanceof MainActivityPhase5);
    }
}
