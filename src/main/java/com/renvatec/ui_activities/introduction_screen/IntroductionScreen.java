package com.renvatec.ui_activities.introduction_screen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import com.renvatec.R;
import com.renvatec.ui_activities.BaseActivity;
import com.renvatec.ui_activities.SplashScreen;

import config.ApplicationConstants;

/**
 * A short introduction to the app, page by page, shown on the first run only; then the splash.
 */
public class IntroductionScreen extends BaseActivity {

    private String[] titles;
    private String[] texts;
    private int page;
    private TextView tvTitle;
    private TextView tvText;
    private Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (!prefs.getBoolean(ApplicationConstants.isFirstTime, true)) {
            openSplash();
            return;
        }
        prefs.edit().putBoolean(ApplicationConstants.isFirstTime, false).apply();

        setContentView(R.layout.activity_introduction);
        titles = getResources().getStringArray(R.array.intro_titles);
        texts = getResources().getStringArray(R.array.intro_texts);
        tvTitle = findViewById(R.id.tv_intro_title);
        tvText = findViewById(R.id.tv_intro_text);
        btnNext = findViewById(R.id.btn_intro_next);
        findViewById(R.id.btn_intro_skip).setOnClickListener(v -> openSplash());
        btnNext.setOnClickListener(v -> {
            if (page == titles.length - 1) {
                openSplash();
            } else {
                showPage(page + 1);
            }
        });
        showPage(0);
    }

    private void showPage(int page) {
        this.page = page;
        tvTitle.setText(titles[page]);
        tvText.setText(texts[page]);
        btnNext.setText(page == titles.length - 1 ? R.string.intro_start : R.string.intro_next);
    }

    private void openSplash() {
        startActivity(new Intent(this, SplashScreen.class));
        finish();
    }
}
