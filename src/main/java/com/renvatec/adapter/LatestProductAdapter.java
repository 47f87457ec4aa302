/*
 * Lists products as cards showing name, hit count and image, and hands a tapped product to the
 * LatestProductInterface listener through doSearchNow. updateTotalHit copies a new hit total from
 * a UserFavModel into the entry with the same product ID and redraws the list, so the counts shown
 * come from the shared list the caller passed in.
 */
package com.renvatec.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvatec.R;
import com.renvatec.rest_api.modules.MemProdListModel;
import com.renvatec.rest_api.modules.UserFavModel;

import java.util.ArrayList;

public class LatestProductAdapter extends RecyclerView.Adapter<LatestProductAdapter.MyViewHolder> {

    protected Context mContext;
    protected ArrayList<MemProdListModel> memProdListModel;
    protected LatestProductInterface latestProductInterface;


    public void setLatestProductListener(LatestProductInterface latestProductInterface) {
        this.latestProductInterface = latestProductInterface;
    }

    public LatestProductAdapter(Context mContext, ArrayList<MemProdListModel> memProdListModel) {
        this.mContext = mContext;
        this.memProdListModel = memProdListModel;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_latest_product, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final MemProdListModel memProdListModel = this.memProdListModel.get(position);

        holder.title.setText(memProdListModel.getProductName());

        // Hits arrive as a string and are parsed to pick the word: "0" or "1" give "0 Hit" or "1
        // Hit", "5" gives "5 Hits"; a non-numeric value throws NumberFormatException.
        if (Integer.parseInt(memProdListModel.getHits()) < 2){
            holder.hitTextView.setText(memProdListModel.getHits() + " Hit");

        }else{
            holder.hitTextView.setText(memProdListModel.getHits() + " Hits");

        }
        // Writes the hit count and product ID to the log on every bind.
        Log.i("Hit Latest", memProdListModel.getHits() + " Hits");
        Log.i("Hit Product Id", ""+memProdListModel.getProductID());

        // Thumbnail request for the same URL at 100x100, shown while the full image loads.
        DrawableRequestBuilder thumbnailRequest = Glide
                .with(mContext)
                .load("https://images.example" + memProdListModel.getImagePath())
                .override(100, 100);

        // Full image with a placeholder, no memory caching, and source data kept in the disk
        // cache.
        Glide.with(mContext)
                .load("https://images.example" + memProdListModel.getImagePath())
                .thumbnail(thumbnailRequest)
                .placeholder(R.drawable.ic_logo_verify_halal)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.imageView);

        // The listener is looked up at click time, so one set after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (latestProductInterface != null) {
                    latestProductInterface.doSearchNow(memProdListModel);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return memProdListModel.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title,hitTextView;
        public ImageView imageView;

        public MyViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.title);
            imageView = view.findViewById(R.id.imageView);
            hitTextView = view.findViewById(R.id.hitTextView);
        }
    }

    /**
     * Scans the list for the first entry whose product ID equals the favourite's, updates its
     * hits, redraws every row and stops; with no match nothing changes and no redraw happens.
     */
    public void updateTotalHit(UserFavModel userFavModel) {
        for (int i = 0; i < memProdListModel.size(); i++) {
            if (memProdListModel.get(i).getProductID().equals(userFavModel.getProduct_id())) {
                memProdListModel.get(i).setHits(userFavModel.getTotalHits());
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Callback for a tapped product.
     */
    public interface LatestProductInterface {
        void doSearchNow(MemProdListModel memProdListModel);
    }

}
