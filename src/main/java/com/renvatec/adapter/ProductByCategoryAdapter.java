/*
 * Lists the products of a category, each with its name, a hit count label and an image from the
 * CDN. A tapped row's model is handed to the PBCInterface listener, if one is set.
 */
package com.renvatec.adapter;

import android.annotation.SuppressLint;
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
import com.renvatec.rest_api.modules.ProductByCategoryModel;

import java.util.ArrayList;

public class ProductByCategoryAdapter extends RecyclerView.Adapter<ProductByCategoryAdapter.MyViewHolder> {

    /**
     * This is null until setPBCListener is called, and taps are ignored while it is null.
     */
    protected PBCInterface pBCInterface;

    public void setPBCListener (PBCInterface pBCInterface){
        this.pBCInterface = pBCInterface;
    }

    protected Context mContext;
    protected ArrayList<ProductByCategoryModel> productByCategoryModels;

    public ProductByCategoryAdapter(Context mContext, ArrayList<ProductByCategoryModel> productByCategoryModels) {
        this.mContext = mContext;
        this.productByCategoryModels = productByCategoryModels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_latest_product, parent, false);

        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ProductByCategoryModel productByCategoryModel = productByCategoryModels.get(position);
        holder.title.setText(productByCategoryModel.getProductName());
        Log.d("", "hit love: " + productByCategoryModel.getHits());
        // Hits arrive as text and are parsed here. A value that is not a whole number throws
        // NumberFormatException, which is not caught, so the bind fails. For example, "1" gives "1
        // Hit", "0" gives "0 Hit" and "3" gives "3 Hits".
        if(Integer.parseInt(productByCategoryModel.getHits()) < 2) {
            holder.hitTextView.setText(productByCategoryModel.getHits() + " Hit");
        } else {
            holder.hitTextView.setText(productByCategoryModel.getHits() + " Hits");
        }
        // A 100 by 100 pixel copy of the product image, shown until the full image loads.
        DrawableRequestBuilder<String> thumbnailRequest =
                Glide
                        .with(mContext)
                        .load("https://cdn.example"+productByCategoryModel.getImagePath())
                        .override(100, 100);

        // The full image skips the memory cache and keeps only the downloaded original on disk,
        // with the placeholder showing until a request completes.
        Glide.with(mContext)
                .load("https://cdn.example"+productByCategoryModel.getImagePath())
                .thumbnail(thumbnailRequest)
                .placeholder(R.drawable.ic_logo_verify_halal)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.imageView);
        // Set on each bind, so a recycled row reports the product it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pBCInterface != null){
                    pBCInterface.doSearchNow(productByCategoryModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is one row per product, and the list is kept as passed rather than copied.
        return productByCategoryModels.size();
    }

    /**
     * Title, image and hit label, looked up once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView imageView;
        public TextView hitTextView;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            imageView = view.findViewById(R.id.imageView);
            hitTextView = view.findViewById(R.id.hitTextView);
        }

    }

    /**
     * Implemented by the screen that handles a tapped product.
     */
    public interface PBCInterface {
        void doSearchNow(ProductByCategoryModel productByCategoryModel);
    }
}
