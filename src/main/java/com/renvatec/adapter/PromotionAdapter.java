/*
 * Shows promotions in one of two layouts, fixed at construction by isHorizontal. The horizontal
 * card shows the promotion image over a blurred copy of it, a subtitle and a share area. The
 * vertical row shows a title, a message, the company logo and a divider that is hidden under the
 * last row. In vertical rows a tap anywhere calls the PromotionInterface listener. In horizontal
 * cards a tap on the image opens a fixed Facebook page, and a tap on the share area calls the
 * listener.
 */
package com.renvatec.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvatec.R;
import com.renvatec.rest_api.modules.PromotionModel;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PromotionAdapter extends RecyclerView.Adapter {

    /**
     * This is null until setPromotionListener is called, and every call through it is guarded, so
     * those taps are ignored while it is null.
     */
    protected PromotionInterface promotionInterface;

    public void setPromotionListener(PromotionInterface promotionInterface) {
        this.promotionInterface = promotionInterface;
    }

    protected Context mContext;
    protected boolean isViewAllItem;
    /**
     * getItemViewType is not overridden, so all rows share one view type, and this flag alone
     * picks the layout and holder class for the whole list.
     */
    boolean isHorizontal;
    protected ArrayList<PromotionModel> promotionModels;

    public PromotionAdapter(Context mContext, ArrayList<PromotionModel> promotionModels, boolean isViewAllItem, boolean isHorizontal) {
        this.mContext = mContext;
        this.promotionModels = promotionModels;
        this.isViewAllItem = isViewAllItem;
        this.isHorizontal = isHorizontal;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The horizontal layout pairs with MyViewHolder and the vertical one with
        // MyViewHolderVertical, and onBindViewHolder tells them apart with instanceof.
        if (isHorizontal) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_promotion_horizontal, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_promotion, parent, false);
            return new MyViewHolderVertical(view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final PromotionModel promotionModel = promotionModels.get(position);
        // Matches the holder created for the vertical layout.
        if (holder instanceof MyViewHolderVertical){
            ((MyViewHolderVertical) holder).tv_title.setText(promotionModel.getNotificationTitle());
            ((MyViewHolderVertical) holder).tv_sub_title.setText(promotionModel.getNotificationMessage());

            // The divider is hidden below the last item
            if (position + 1 == promotionModels.size()){
                ((MyViewHolderVertical) holder).line.setVisibility(View.INVISIBLE);
            } else {
                ((MyViewHolderVertical) holder).line.setVisibility(View.VISIBLE);
            }

            // A 100 by 100 pixel copy of the company logo, shown until the full logo loads.
            DrawableRequestBuilder<String> thumbnailRequest =
                    Glide
                            .with(mContext)
                            .load("https://cdn.example" + promotionModel.getCompanyLogoPath())
                            .override(100, 100);

            // The full logo skips the memory cache and keeps only the downloaded original on disk,
            // with the placeholder showing until a request completes.
            Glide.with(mContext)
                    .load("https://cdn.example"+promotionModel.getCompanyLogoPath())
                    .thumbnail(thumbnailRequest)
                    .placeholder(R.drawable.ic_logo_verify_halal)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(((MyViewHolderVertical) holder).imageView);

            // Replaced on each bind, so a recycled row reports the promotion it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (promotionInterface != null){
                        promotionInterface.doSearchNow(promotionModel);
                    }
                }
            });

        } else {
            ((MyViewHolder) holder).tv_title.setText(promotionModel.getNotificationTitle());
            ((MyViewHolder) holder).tv_title.setVisibility(View.GONE);
            ((MyViewHolder) holder).tv_sub_title.setText(promotionModel.getNotificationTitle());

            // DiskCacheStrategy.ALL keeps both the downloaded original and the resized result on
            // disk, unlike the original-only caching used in vertical rows.
            Glide.with(mContext)
                    .load("https://cdn.example"+promotionModel.getImagePromotionPath())
                    .placeholder(R.drawable.ic_logo_verify_halal)
                    .diskCacheStrategy(DiskCacheStrategy.ALL) .into(((MyViewHolder) holder).imageView);

            // The same promotion image is loaded into the second view through BlurTransformation
            // with radius 25 and sampling 3, so it is scaled down by 3 before blurring. This
            // request uses the default caching.
            Glide.with(mContext).load("https://cdn.example"+promotionModel.getImagePromotionPath())
                    .bitmapTransform(new BlurTransformation(mContext, 25, 3)).into(((MyViewHolder) holder).imageView2);

            ((MyViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The promotion is not consulted here, so every card's image opens the same
                    // page.
                    mContext.startActivity(PromotionAdapter.getOpenFacebookIntent(mContext));
                }
            });

            ((MyViewHolder) holder).shareCon.setOnClickListener(v -> {
                // The share area is the only part of a horizontal card that passes the promotion
                // to the listener.
                if (promotionInterface != null){
                    promotionInterface.doSearchNow(promotionModel);
                }
            });
        }
    }

    // Opens the page in the Facebook app when installed, otherwise in the browser
    public static Intent getOpenFacebookIntent(Context context) {
        try {
          // getPackageInfo throws NameNotFoundException when the app package is absent, and the
          // catch then returns the web address of the same page. Any other exception also falls
          // back to that web address.
          context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
          return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000001"));
        } catch (Exception e) {
          return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/100000000000001"));
        }
    }

    @Override
    public int getItemCount() {
        // There is one row per promotion, and the list is kept as passed rather than copied.
        return promotionModels.size();
    }

    /**
     * Views of the horizontal card, looked up once per inflated view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title, tv_sub_title;
        public ImageView imageView, imageView2;
        public LinearLayout linearLayout, shareCon;

        public MyViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            imageView = view.findViewById(R.id.iv_promotion);
            imageView2 = view.findViewById(R.id.iv_promotion2);
            tv_sub_title = view.findViewById(R.id.tv_sub_title);
            linearLayout = view.findViewById(R.id.container);
            shareCon = view.findViewById(R.id.shareCon);
        }

    }

    /**
     * Views of the vertical row. Here line is the divider whose visibility is set for each
     * position.
     */
    public class MyViewHolderVertical extends RecyclerView.ViewHolder {
        public TextView tv_title, tv_sub_title;
        public ImageView imageView;

        public LinearLayout line;

        public MyViewHolderVertical(View view) {
            super(view);
            line = view.findViewById(R.id.line);
            tv_title = view.findViewById(R.id.tv_title);
            imageView = view.findViewById(R.id.iv_promotion);
            tv_sub_title = view.findViewById(R.id.tv_sub_title);
        }
    }

    /**
     * Implemented by the screen that handles a chosen promotion.
     */
    public interface PromotionInterface {
        void doSearchNow(PromotionModel promotionModel);
    }
}
