/*
 * RecyclerView adapter for logo entries that works in one of two modes chosen at construction.
 * Horizontal mode uses the compact country layout and shows at most ten items. Vertical mode uses
 * the card row layout and shows every item. Both modes bind the name and load the flag image from
 * the image domain. A tap passes the bound model to the optional CbInterface.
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
import com.renvatec.BuildConfig;
import com.renvatec.R;
import com.renvatec.rest_api.modules.CbLogoModel;

import java.util.ArrayList;

public class CbAdapter extends RecyclerView.Adapter {

    protected Context mContext;
    protected ArrayList<CbLogoModel> cbLogoModel;
    protected CbInterface cbInterface;
    /**
     * Fixed for the adapter's lifetime; it selects the view holder type in onCreateViewHolder and
     * the item cap in getItemCount.
     */
    boolean isHorizontal;

    public interface CbInterface {
        void doSearchNow(CbLogoModel cbLogoModel);
    }

    public void setCbListener(CbAdapter.CbInterface cbInterface) {
        this.cbInterface = cbInterface;
    }

    public CbAdapter(Context mContext, ArrayList<CbLogoModel> cbLogoModel, boolean isHorizontal) {
        this.mContext = mContext;
        this.cbLogoModel = cbLogoModel;
        this.isHorizontal = isHorizontal;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHorizontal) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_country, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cardview_row_country, parent, false);
            return new MyViewHolderVertical(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final CbLogoModel cbLogoModel = this.cbLogoModel.get(position);

        // The holder class created in onCreateViewHolder tells which layout was inflated, so
        // binding dispatches on it rather than re-reading isHorizontal.
        if (holder instanceof MyViewHolder) {
            MyViewHolder vh = (MyViewHolder) holder;
            vh.title.setText(cbLogoModel.getName());

            // The source image is cached on disk and the memory cache is skipped, so rebinding a
            // row decodes from disk; the app logo shows until the flag loads.
            Glide.with(mContext)
                    .load(BuildConfig.image_domain_uri + cbLogoModel.getFlagPath())
                    .placeholder(R.drawable.ic_logo_verify_halal)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(vh.imageView);

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps before setCbListener, or with a null listener, are ignored.
                    if (cbInterface != null) {
                        cbInterface.doSearchNow(cbLogoModel);
                    }
                }
            });
        } else {
            MyViewHolderVertical vh = (MyViewHolderVertical) holder;
            vh.title.setText(cbLogoModel.getName());

            Glide.with(mContext)
                    .load(BuildConfig.image_domain_uri + cbLogoModel.getFlagPath())
                    .placeholder(R.drawable.ic_logo_verify_halal)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(vh.imageView);

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cbInterface != null) {
                        cbInterface.doSearchNow(cbLogoModel);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (isHorizontal) {
            // Horizontal mode caps the row at ten, e.g. 25 logos show 10 and 3 logos show 3.
            itemCount = Math.min(10, cbLogoModel.size());
        } else {
            itemCount = cbLogoModel.size();
        }
        return itemCount;
    }

    /**
     * Holder for the horizontal layout's title and image views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            imageView = view.findViewById(R.id.imageView);
        }
    }

    /**
     * Holder for the vertical card layout; title and imageView are looked up under the country row
     * ids.
     */
    public class MyViewHolderVertical extends RecyclerView.ViewHolder {
        public TextView title, subTitle;
        public ImageView imageView;

        public MyViewHolderVertical(View view) {
            super(view);
            title = view.findViewById(R.id.tv_country_name);
            imageView = view.findViewById(R.id.iv_country_flag);
        }
    }
}
