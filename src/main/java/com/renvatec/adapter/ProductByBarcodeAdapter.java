/*
 * Lists products found by barcode, showing the name, the brand, a product image from the CDN and a
 * notice when the product has no image path. Each bind writes the row's image path to the
 * "sharedPrefs" preferences and reads it straight back to decide on the notice. As a result, the
 * stored value is that of the most recently bound row. A tap hands the row's model to the
 * ProductInterface listener, if one is set.
 */
package com.renvatec.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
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

import java.util.ArrayList;

public class ProductByBarcodeAdapter extends RecyclerView.Adapter<ProductByBarcodeAdapter.MyViewHolder> {

    public static final String SHARED_PREFS = "sharedPrefs";
    /**
     * The preference key under which each row's image path is written and then read back.
     */
    public static final String IMAGEPATH = "";
    /**
     * Overwritten on each bind, so it holds only the path of the last bound row.
     */
    String imagePathtext;

    protected ProductInterface productInterface;

    public void setProductListener(ProductInterface productInterface){
        this.productInterface = productInterface;
    }

    protected Context mContext;
    protected ArrayList<MemProdListModel> memProdListModel;

    public ProductByBarcodeAdapter(Context mContext, ArrayList<MemProdListModel> memProdListModel) {
        this.mContext = mContext;
        this.memProdListModel = memProdListModel;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_product_by_barcode, parent, false);

        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MemProdListModel memProdListModel = this.memProdListModel.get(position);

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the getString below already sees this row's path.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(IMAGEPATH, memProdListModel.getImagePath());
        editor.apply();

        holder.tv_title.setText(memProdListModel.getProductName());
        // A brand stored as the text "NULL" shows an empty subtitle, and any other brand is shown
        // as given.
        if(memProdListModel.getBrand().equals("NULL")) {
            holder.tv_sub_title.setText("");
        } else {
            holder.tv_sub_title.setText(memProdListModel.getBrand());
        }

        imagePathtext = sharedPreferences.getString(IMAGEPATH, "");
        // The notice shows for an empty path. Otherwise INVISIBLE hides it but keeps its space in
        // the layout.
        if(imagePathtext.equals("") || imagePathtext == null) {
            Log.d("no Image Path",memProdListModel.getProductName() + "");
            holder.tv_image_status.setText("Brand Owner yet to submit the image");
            holder.tv_image_status.setVisibility(View.VISIBLE);
        } else {
            holder.tv_image_status.setVisibility(View.INVISIBLE);
        }

        // A 100 by 100 pixel version of the same image, shown until the full image arrives.
        DrawableRequestBuilder<String> thumbnailRequest =
                Glide
                        .with(mContext)
                        .load("https://cdn.example"+memProdListModel.getImagePath())
                        .override(100, 100);

        // The full image skips the memory cache and keeps only the downloaded original on disk,
        // with the placeholder showing until a request completes.
        Glide.with(mContext)
                .load("https://cdn.example"+memProdListModel.getImagePath())
                .thumbnail(thumbnailRequest)
                .placeholder(R.drawable.ic_logo_verify_halal)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.iv_product);

        // Replaced on each bind, so a recycled row reports the product it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productInterface != null){
                    productInterface.doSearchNow(memProdListModel);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // There is one row per product, read from the list as passed.
        return memProdListModel.size();
    }

    /**
     * Views looked up once per inflated row and reused on every rebind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title,tv_sub_title,tv_image_status;
        public ImageView iv_product;

        public MyViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_sub_title = view.findViewById(R.id.tv_sub_title);
            tv_image_status = view.findViewById(R.id.tv_image_status);
            iv_product = view.findViewById(R.id.iv_product);
        }

    }

    /**
     * Implemented by the screen that handles a tapped product.
     */
    public interface ProductInterface {
        void doSearchNow(MemProdListModel memProdListModel);
    }
}
