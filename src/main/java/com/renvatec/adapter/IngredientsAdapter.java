/*
 * Shows ingredient search results as rows in a RecyclerView, where a null list entry is drawn as a
 * loading spinner row instead of a product card. Binding the last position asks the listener for
 * more results, but only while the isLoad flag is true, and passes back the totals the adapter was
 * built with. A click on a product row hands that row's SearchModel to the listener. The caller
 * owns the list and the isLoad flag, and the adapter modifies neither one on its own.
 */
package com.renvatec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvatec.R;
import com.renvatec.rest_api.modules.SearchModel;

import java.util.ArrayList;

public class IngredientsAdapter extends RecyclerView.Adapter {

    protected Context context;
    /**
     * Stored at construction and only passed back unchanged to onLoadMoreIngredients; nothing in
     * the adapter updates these totals.
     */
    protected Integer totalCount;
    protected Integer totalPages;
    protected ArrayList<SearchModel> searchIngredientsModels;
    /**
     * Gate for the load-more callback; it starts false, so no request is made until setLoad(true)
     * is called.
     */
    protected boolean isLoad;
    /**
     * View-type codes: getItemViewType returns them and onCreateViewHolder picks the layout from
     * them.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private IngredientsAdapterListener ingredientsAdapterListener;

    public IngredientsAdapter(Context context, Integer totalCount, Integer totalPages, ArrayList<SearchModel> searchIngredientsModels) {
        this.context = context;
        this.totalCount = totalCount;
        this.totalPages = totalPages;
        this.searchIngredientsModels = searchIngredientsModels;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry in the list stands for the loading spinner row.
        return searchIngredientsModels.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    // Inflating the layout we want to display on our RecyclerView.
    // As we have different layouts on the RecyclerView, we will create them both in this class.

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // if starts the code for the layout with the data. The else one for the layout with the loading spinner.

        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_premises_abbatoir_result, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progress_bar_item, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Read before the type check, so for a spinner row this is null; it is only dereferenced
        // inside the ViewHolder branch.
        final SearchModel ingredientsModel = searchIngredientsModels.get(position);

        // True only for the last row, e.g. with 20 entries binding position 19 fires it; the flag
        // is not cleared here, so each rebind of the last row repeats the call while isLoad stays
        // true.
        if (position >= getItemCount() - 1) {

            if (ingredientsAdapterListener != null && isLoad) {
                ingredientsAdapterListener.onLoadMoreIngredients(totalCount, totalPages);

            }

        }

        if (holder instanceof ViewHolder) {

            ViewHolder myViewHolder = (ViewHolder) holder;
            myViewHolder.title.setText(ingredientsModel.getProductName());
            myViewHolder.subTitle.setText(ingredientsModel.getBrand());
            // Same image URL scaled to 100x100, which Glide shows as a thumbnail while the full
            // image loads.
            DrawableRequestBuilder thumbnailRequest = Glide
                    .with(context)
                    .load("https://images.example" + ingredientsModel.getImagePath())
                    .override(100, 100);

            // Full image: the placeholder shows until it arrives, the memory cache is skipped, and
            // the disk cache keeps the downloaded source data.
            Glide.with(context)
                    .load("https://images.example" + ingredientsModel.getImagePath())
                    .thumbnail(thumbnailRequest)
                    .placeholder(R.drawable.ic_logo_verify_halal)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(myViewHolder.imageView);

            // Set again on every bind because holders are recycled; the listener captures this
            // position's model.
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ingredientsAdapterListener != null) {
                        ingredientsAdapterListener.onIngredientsClicked(ingredientsModel);
                    }

                }
            });
        } else {
            // Any non-item holder is the spinner row, so the cast holds for both types
            // onCreateViewHolder makes.
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // Both branches give the list size, so an empty list yields 0.
        return searchIngredientsModels.size() != 0 ? searchIngredientsModels.size() : 0;
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }

    public IngredientsAdapterListener getIngredientsAdapterListener() {
        return ingredientsAdapterListener;
    }

    public void setIngredientsAdapterListener(IngredientsAdapterListener ingredientsAdapterListener) {
        this.ingredientsAdapterListener = ingredientsAdapterListener;
    }

    /**
     * Implemented by the screen that owns the list; it loads further pages and handles product
     * taps.
     */
    public interface IngredientsAdapterListener {

        public void onLoadMoreIngredients(Integer totalCount, Integer totalPages);

        void onIngredientsClicked(SearchModel ingredientsModel);
    }

    // Inner class to initialize the views of rows
    public class ViewHolder extends RecyclerView.ViewHolder {


        public TextView title;
        public TextView subTitle;
        public ImageView imageView;

        public ViewHolder(View v) {
            super(v);

            title = v.findViewById(R.id.tv_title);
            subTitle = v.findViewById(R.id.tv_sub_title);
            imageView = v.findViewById(R.id.iv_product);
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }
}
