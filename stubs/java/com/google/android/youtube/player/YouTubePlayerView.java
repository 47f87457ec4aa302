// Stands in for the YouTube Android Player API (com.google.android.youtube.player, never published to a registry): the player view; it shows which video it plays instead of playing it.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final TextView screen;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Starts the player and reports it on the main thread, as the service would once connected. */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // This always succeeds, ignores the key and passes wasRestored as false; the real view can
        // report failure through onInitializationFailure.
        post(() -> listener.onInitializationSuccess(this, new Player(), false));
    }

    /** A 16:9 picture when the height is left to the view. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private final class Player implements YouTubePlayer {
        private int flags;
        private OnFullscreenListener fullscreenListener;
        private PlayerStateChangeListener stateListener;

        @Override
        public void loadVideo(String videoId) {
            screen.setText(videoId);
            if (stateListener != null) {
                stateListener.onLoading();
                // Loaded and started follow at once, with no ad, end or error callbacks, because
                // nothing plays here.
                post(() -> {
                    stateListener.onLoaded(videoId);
                    stateListener.onVideoStarted();
                });
            }
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            if (fullscreenListener != null) {
                // Only the listener is told; the view does not change size as the real player's
                // would.
                post(() -> fullscreenListener.onFullscreen(fullscreen));
            }
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public int getFullscreenControlFlags() {
            return flags;
        }

        @Override
        public void setFullscreenControlFlags(int flags) {
            this.flags = flags;
        }

        @Override
        public void addFullscreenControlFlag(int flag) {
            flags |= flag;
        }
    }
}
