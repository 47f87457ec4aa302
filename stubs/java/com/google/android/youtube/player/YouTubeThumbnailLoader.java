// Stands in for the YouTube Android Player API (com.google.android.youtube.player, never published to a registry): loads a video's thumbnail into its view.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class YouTubeThumbnailLoader {

    private final YouTubeThumbnailView view;
    private OnThumbnailLoadedListener listener;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
    }

    /** Shows the video's thumbnail and reports it loaded. */
    public void setVideo(String videoId) {
        view.post(() -> {
            if (videoId == null || videoId.isEmpty()) {
                if (listener != null) {
                    listener.onThumbnailError(view, ErrorReason.NOT_PLAYABLE);
                }
                return;
            }
            int hash = videoId.hashCode();
            view.setImageDrawable(new ColorDrawable(Color.rgb(64 + (hash & 0x7f), 64 + ((hash >> 8) & 0x7f), 64 + ((hash >> 16) & 0x7f))));
            view.setContentDescription(videoId);
            if (listener != null) {
                listener.onThumbnailLoaded(view, videoId);
            }
        });
    }

    /** Nothing to free here. */
    public void release() {
    }

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason reason);
    }

    public enum ErrorReason {
        NOT_PLAYABLE
    }
}
