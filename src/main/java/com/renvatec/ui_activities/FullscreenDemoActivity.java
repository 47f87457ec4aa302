/*
 * Plays one YouTube video in a YouTubePlayerView and switches the screen between a normal layout
 * and fullscreen. onCreate reads the video string from the intent extra and starts player
 * initialization. Once onInitializationSuccess stores the player, it enables the controls,
 * registers this activity for fullscreen changes and loads the video. The fullscreen flag changes
 * only through onFullscreen, and doLayout rebuilds sizes and visibility from that flag and the
 * current orientation, including after configuration changes. The activity finishes when the video
 * ends.
 */
package com.renvatec.ui_activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.renvatec.Constant;
import com.renvatec.R;

public class FullscreenDemoActivity extends YouTubeFailureRecoveryActivity implements View
        .OnClickListener, CompoundButton.OnCheckedChangeListener, YouTubePlayer
        .OnFullscreenListener {

    private static final String TAG = FullscreenDemoActivity.class.getSimpleName();

    /**
     * Before Gingerbread the plain portrait constant is used; on later releases it is sensor
     * portrait, which allows either portrait direction.
     */
    private static final int PORTRAIT_ORIENTATION = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD ?
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
            ActivityInfo
                    .SCREEN_ORIENTATION_SENSOR_PORTRAIT;

    private YouTubePlayerView playerView;
    /**
     * Mirrors the player's own fullscreen state; it is set only in onFullscreen, never directly by
     * the button.
     */
    private boolean fullscreen;
    private LinearLayout baseLayout;
    private String vidUrl;
    private View otherViews;
    private Button fullscreenButton;
    private YouTubePlayer player;
    private CompoundButton checkbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen_demo);

        vidUrl = getIntent().getStringExtra(Constant.TAG_KEY);
        baseLayout = findViewById(R.id.layout);
        playerView = findViewById(R.id.player);
        fullscreenButton = findViewById(R.id.fullscreen_button);
        checkbox = findViewById(R.id.landscape_fullscreen_checkbox);
        otherViews = findViewById(R.id.other_views);
        checkbox.setOnCheckedChangeListener(this);
        fullscreenButton.setOnClickListener(this);

        // Initialization is asynchronous, so player stays null until onInitializationSuccess
        // assigns it.
        playerView.initialize(Constant.YOUTUBE_API_KEY, this);

        // This runs before the player exists, so setControlsEnabled leaves both controls disabled
        // here.
        doLayout();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        this.player = player;
        player.setPlayerStateChangeListener(new VideoListener());

        setControlsEnabled();
        // Adds flag value 8 to the player's fullscreen control flags and keeps any bits already
        // set.
        player.addFullscreenControlFlag(8);
        player.setOnFullscreenListener(this);

        // A restored player resumes its own state, so the video is loaded only on a fresh start
        // and only if the intent carried a value.
        if (!wasRestored && vidUrl != null) {
            player.loadVideo(vidUrl);
        }
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return playerView;
    }

    @Override
    public void onClick(View view) {
        // The button asks the player to toggle; the player then calls onFullscreen, which updates
        // fullscreen and the layout. The button is enabled only once player is set.
        player.setFullscreen(!fullscreen);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        // Bit 4 is set when the box is checked and cleared when it is not, and the other bits are
        // kept. For example, flags 8 become 12 on check and go back to 8 on uncheck.
        int controlFlags = player.getFullscreenControlFlags();
        // Checking locks the screen to portrait; unchecking hands orientation back to the sensor.
        if (checked) {
            setRequestedOrientation(PORTRAIT_ORIENTATION);
            controlFlags |= 4;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            controlFlags &= ~4;
        }
        player.setFullscreenControlFlags(controlFlags);
    }

    @SuppressWarnings("deprecation")
    private void doLayout() {
        LinearLayout.LayoutParams playerParams =
                (LinearLayout.LayoutParams) playerView.getLayoutParams();
        if (fullscreen) {
            // When in fullscreen, the visibility of all other views than the player
// should be set to GONE and the player should be set to fill the parent layout.
            playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            playerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            otherViews.setVisibility(View.GONE);
        } else {
            otherViews.setVisibility(View.VISIBLE);
            // The non-fullscreen layout depends on orientation: side by side in landscape, stacked
            // in portrait.
            ViewGroup.LayoutParams otherViewsParams = otherViews.getLayoutParams();
            if (getResources().getConfiguration()
                    .orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // With width 0 and weight 1, the player takes the width left over in the
                // horizontal layout.
                otherViewsParams.width = 0;
                playerParams.width = 0;
                playerParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                otherViewsParams.height = LinearLayout.LayoutParams.FILL_PARENT;
                playerParams.weight = 1;
                baseLayout.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                otherViewsParams.width = LinearLayout.LayoutParams.FILL_PARENT;
                playerParams.width = LinearLayout.LayoutParams.FILL_PARENT;
                playerParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                playerParams.weight = 0;
                // The player's weight is reset to 0 so it keeps its wrapped height in the vertical
                // layout, while the other views get height 0.
                otherViewsParams.height = 0;
                baseLayout.setOrientation(LinearLayout.VERTICAL);
            }
            // Controls are refreshed only outside fullscreen, because the checkbox's state depends
            // on the orientation.
            setControlsEnabled();
        }
    }

    private void setControlsEnabled() {
        // The checkbox works only in portrait, and neither control works before the player exists.
        checkbox.setEnabled(player != null && getResources().getConfiguration()
                .orientation == Configuration.ORIENTATION_PORTRAIT);
        fullscreenButton.setEnabled(player != null);
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {
        fullscreen = isFullscreen;
        doLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Laying out again after a configuration change keeps the side-by-side or stacked
        // arrangement matched to the new orientation.
        doLayout();
    }

    /**
     * Only the end of the video is acted on; the other callbacks are left empty.
     */
    private final class VideoListener implements YouTubePlayer.PlayerStateChangeListener {

        @Override
        public void onLoading() {

        }

        @Override
        public void onLoaded(String s) {

        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onVideoEnded() {
            Log.i(TAG, "onVideoEnded: ");
            // The end of the video closes the activity.
            finish();
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason reason) {

        }
    }
}
