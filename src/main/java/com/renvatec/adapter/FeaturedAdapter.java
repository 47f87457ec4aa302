/*
 * Binds each FeaturedModel to a search-result card showing the product name, the brand and an
 * image that Glide loads from the model's path exactly as given. A click starts
 * ProductInfoActivity from the adapter's context with the product id and name flag under the
 * "product_id" and "name_flag" extras, the same keys PagedSearchAdapter sends.
 */
package com.renvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvatec.R;
import com.renvatec.internal.model.FeaturedModel;
import com.renvatec.ui_activities.ProductInfoActivity;

import java.util.ArrayList;

/**
 * The featured products; a tap opens the product.
 */
public class FeaturedAdapter extends RecyclerView.Adapter<FeaturedAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<FeaturedModel> products;

    public FeaturedAdapter(Context context, ArrayList<FeaturedModel> products) {
        this.context = context;
        this.products = products;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with the adapter's own context, and attachToRoot is false because
        // the RecyclerView attaches the row.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cardview_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FeaturedModel model = products.get(position);
        holder.title.setText(model.getProductName());
        holder.subTitle.setText(model.getBrand());
        Glide.with(context).load(model.getImagePath()).into(holder.imageView);
        // The lambda captures this row's model; each rebind replaces the listener, so a recycled
        // card opens the product it now shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ProductInfoActivity.class);
            intent.putExtra("product_id", model.getProductID());
            intent.putExtra("name_flag", model.getProductNameflag());
            // The context must be an Activity, since no FLAG_ACTIVITY_NEW_TASK is added and
            // starting an activity from any other context without it throws.
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Looks up the three views once per card so that binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subTitle;
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            subTitle = itemView.findViewById(R.id.tv_sub_title);
            imageView = itemView.findViewById(R.id.iv_product);
        }
    }
}
