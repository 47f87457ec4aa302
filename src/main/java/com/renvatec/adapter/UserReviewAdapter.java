/*
 * Shows user reviews, each row carrying the comment, the reviewer's name, the like count, a round
 * profile picture and an optional review photo. onBindViewHolder reads the GetUserReviewsModel at
 * the position and pushes its fields into views that the holder looked up once. Both images are
 * fetched with Glide from a fixed API prefix joined to the relative paths the model returns. The
 * list is the caller's own, held without copying.
 */
package com.renvatec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvatec.R;
import com.renvatec.rest_api.modules.GetUserReviewsModel;
import com.renvatec.utils.CircleTransform;
import com.varunest.sparkbutton.SparkButton;
import com.varunest.sparkbutton.SparkEventListener;

import java.util.ArrayList;

public class UserReviewAdapter  extends RecyclerView.Adapter<UserReviewAdapter.MyViewHolder> {

    protected Context mContext;
    protected ArrayList<GetUserReviewsModel> getUserReviewsModel;

    public UserReviewAdapter(Context context, ArrayList<GetUserReviewsModel> getUserReviewsModel) {
        this.mContext = context;
        this.getUserReviewsModel = getUserReviewsModel;
    }

    /**
     * Create View Holder
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_user_review, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Bind view holder with user review data models
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final GetUserReviewsModel review = getUserReviewsModel.get(position);

        holder.tv_review.setText(review.getComment());
        holder.tv_username.setText(review.getProfileName());
        // String.valueOf turns the like count into text, so setText shows the number itself rather
        // than treating a number as a string resource id.
        holder.tv_count_like.setText(String.valueOf(review.getLikes()));

        // Profile picture: cropped to a circle by CircleTransform, shown first at half resolution
        // through thumbnail(0.5f), cross-faded in, and cached on disk in both source and
        // transformed form.
        Glide.with(mContext)
                .load("http://api.example/" + review.getProfileImageUrl())
                .crossFade()
                .thumbnail(0.5f)
                .bitmapTransform(new CircleTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.profile_image);


        // An empty path means the review has no photo; getReviewImageUrl must not return null,
        // because isEmpty is called on it directly.
        if (!review.getReviewImageUrl().isEmpty()) {

            // Visibility is set in both branches because holders are recycled; a holder that hid
            // its image for one review must show it again for the next review that has a photo.
            holder.image_review.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load("http://api.example/" + review.getReviewImageUrl())
                    .placeholder(R.drawable.ic_logo_verify_halal)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.image_review);

        } else {
            // Recycled holders may still show an earlier review's image
            holder.image_review.setVisibility(View.GONE);
        }

        // Each bind sets a fresh SparkEventListener, replacing the one from the holder's previous
        // review.
        holder.heart_button.setEventListener(new SparkEventListener() {
            @Override
            public void onEvent(ImageView button, boolean buttonState) {

            }

            @Override
            public void onEventAnimationEnd(ImageView button, boolean buttonState) {

            }

            @Override
            public void onEventAnimationStart(ImageView button, boolean buttonState) {
            }
        });

    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; unlike SearchAdapter there is no fallback to zero.
        return getUserReviewsModel.size();
    }

    /**
     * View holder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_review, tv_username,tv_count_like;
        ImageView profile_image,image_review;
        SparkButton heart_button;


        public MyViewHolder(View view) {
            super(view);
            tv_review = view.findViewById(R.id.tv_review);
            tv_username = view.findViewById(R.id.tv_username);
            tv_count_like = view.findViewById(R.id.tv_count_like);

            profile_image = view.findViewById(R.id.profile_image);
            image_review = view.findViewById(R.id.image_review);
            heart_button = view.findViewById(R.id.heart_button);

        }
    }
}
