/*
 * Opens the IntroductionScreen at once and closes itself, so it shows nothing of its own.
 */
package com.renvatec.ui_activities;

import android.content.Intent;
import android.os.Bundle;

import com.renvatec.ui_activities.introduction_screen.IntroductionScreen;

public class SplashActivity extends BaseActivity{

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startActivity(new Intent(SplashActivity.this, IntroductionScreen.class));
        // Finishing means that pressing back on the introduction screen does not return here.
        finish();
    }
}
