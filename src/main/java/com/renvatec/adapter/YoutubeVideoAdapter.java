/*
 * Builds one card for each VideoSliderModel and loads a YouTube thumbnail into it. Each bind
 * initializes the card's thumbnail view with the API key. Once that succeeds, the loader gets the
 * item's video link and is released when the thumbnail loads or fails. Card sizing depends on the
 * count: several items give fixed-width cards with a right margin, and a single item fills the
 * width. Failures are only logged and the card is still sized.
 */
package com.renvatec.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.renvatec.Constant;
import com.renvatec.R;
import com.renvatec.rest_api.modules.VideoSliderModel;

import java.util.ArrayList;

/**
 * This Class is Used to
 * Show the Youtube Video thumbnails in a list
 */
public class YoutubeVideoAdapter extends RecyclerView.Adapter<YoutubeVideoAdapter.YoutubeViewHolder> {

    private static final String TAG = YoutubeVideoAdapter.class.getSimpleName();
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private ArrayList<VideoSliderModel> youtubeVideoModelArrayList;

    public YoutubeVideoAdapter(Context context, ArrayList<VideoSliderModel> youtubeVideoModelArrayList) {
        this.context = context;
        this.youtubeVideoModelArrayList = youtubeVideoModelArrayList;
    }

    @Override
    public YoutubeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_video_custom_layout, parent, false);
        return new YoutubeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(YoutubeViewHolder holder, int position) {
        try {
            // Initialization finishes later in a callback, and the callbacks read the list at this
            // bind's position when they run, not at bind time.
            holder.videoThumbnailImageView.initialize(Constant.YOUTUBE_API_KEY, new YouTubeThumbnailView.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, final YouTubeThumbnailLoader youTubeThumbnailLoader) {
                    System.out.println("xx yt = "+youtubeVideoModelArrayList.get(position).getVideoWebLink());
                    // The item's web link value is passed as the video id to load.
                    youTubeThumbnailLoader.setVideo(youtubeVideoModelArrayList.get(position).getVideoWebLink());

                    youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                        @Override
                        public void onThumbnailLoaded(YouTubeThumbnailView thumbnailView, String videoId) {
                            // The loader is released once the load ends, loaded or not.
                            youTubeThumbnailLoader.release();
                        }

                        @Override
                        public void onThumbnailError(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                            Log.e(TAG, "Youtube Thumbnail Error");
                            youTubeThumbnailLoader.release();
                        }
                    });
                }

                @Override
                public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult result) {
                    // On initialization failure no loader exists, so there is nothing to release
                    // and the card stays without a thumbnail.
                    Log.e(TAG, "Youtube Initialization Failure");
                }
            });
        } catch (IllegalStateException e) {
            // The exception is logged and binding continues, so the card is still sized below.
            Log.e(TAG, "Youtube Error " + e.getMessage());
        }

        // With 3 items at density 2.0 each card is 560 px wide, with a raw 4 px left margin and an
        // 8 dp (16 px) right margin.
        if (getItemCount() > 1) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    dpToPx(280), FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(4, 0, dpToPx(8), 0);
            holder.cardView.setLayoutParams(lp);
        } else {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            holder.cardView.setLayoutParams(lp);
        }
    }

    /**
     * Truncates toward zero: 3 dp at density 1.5 gives 4.5, which becomes 4 px.
     */
    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    @Override
    public int getItemCount() {
        return youtubeVideoModelArrayList != null ? youtubeVideoModelArrayList.size() : 0;
    }

    /**
     * Redraws every row, so each visible card is bound again and its thumbnail view is initialized
     * again.
     */
    public void setSelectedPosition(int position) {
        notifyDataSetChanged();
    }

    public class YoutubeViewHolder extends RecyclerView.ViewHolder {

        public YouTubeThumbnailView videoThumbnailImageView;
        public CardView cardView;

        public YoutubeViewHolder(View view) {
            super(view);
            videoThumbnailImageView = view.findViewById(R.id.video_thumbnail_image_view);
            cardView = view.findViewById(R.id.youtube_row_card_view);
        }
    }
}
