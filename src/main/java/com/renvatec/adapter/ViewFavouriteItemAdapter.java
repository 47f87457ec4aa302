/*
 * Shows the user's favourite products page by page, with a null list entry standing for a progress
 * row. When the last position is bound and more pages exist, it asks FavItemAdapterListener to
 * fetch the next page and sets its own loading flag, so later binds do not repeat the request. The
 * caller must clear that flag with setLoading(false) once the page arrives, and can stop paging
 * with setIsMoreDataAvailable(false). Product rows show name, brand and like counter, load their
 * image with Glide and open ProductInfoActivity on tap.
 */
package com.renvatec.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.renvatec.rest_api.modules.FavouriteItemModel;
import com.renvatec.ui_activities.ProductInfoActivity;

import java.util.ArrayList;

public class ViewFavouriteItemAdapter extends RecyclerView.Adapter {

    protected Context context;
    protected ArrayList<FavouriteItemModel> favouriteItemModels;
    /**
     * Row kinds returned by getItemViewType: 1 for a product row and 0 for the progress row of a
     * null entry.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * True from the moment a next page is requested until the caller resets it through setLoading;
     * while it is true no further load is triggered.
     */
    private boolean loading;
    /**
     * Passed unchanged to the listener callbacks; totalPages also caps how far paging goes.
     */
    private int totalCount;
    private int totalPages;
    private boolean isMoreDataAvailable=true;
    /**
     * Last page counted as requested; starts at 1 and is pre-incremented before each load request.
     */
    private int pageNumber = 1;
    private FavItemAdapterListener favItemAdapterListener;

    public ViewFavouriteItemAdapter(Context context, ArrayList<FavouriteItemModel> favouriteItemModels,int totalCount,int totalPages) {

        this.context = context;
        this.favouriteItemModels = favouriteItemModels;
        this.totalCount = totalCount;
        this.totalPages = totalPages;

    }

    @Override
    public int getItemViewType(int position) {
        // A null entry becomes a progress row, so [a, b, null] gives ITEM, ITEM, PROG.
        return favouriteItemModels.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;
        // Any view type other than VIEW_ITEM gets the progress layout.
        if (viewType == VIEW_ITEM) {
            View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_favourite_result, parent, false);
            vh = new ViewFavouriteItemAdapter.ViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progress_bar_item, parent, false);
            vh = new ViewFavouriteItemAdapter.ProgressViewHolder(view);

        }

        return vh;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Binding the last row may request the next page. Example: 20 items, totalPages 3,
        // pageNumber 1; binding position 19 sets loading, raises pageNumber to 2 and calls
        // onLoadMore(2, ...). When pageNumber is already 3, nothing is requested.
        if (position >= getItemCount() - 1) {
            // All three must hold: paging not switched off, no request in flight, and a listener
            // to send the request to.
            if (isMoreDataAvailable && !loading && favItemAdapterListener != null) {
                if (pageNumber < totalPages) {
                    loading = true;
                    // pageNumber is incremented before the call, so both callbacks see the new
                    // page number.
                    favItemAdapterListener.onLoadMore(++pageNumber, totalCount, totalPages);
                    favItemAdapterListener.onUpdatePageNumber(pageNumber,totalPages);

                }
            }
        }

        if (holder instanceof ViewHolder) {

            /**
             * Get data
             */
            final FavouriteItemModel itemModel = getItem(position);

            /**
             * Set data
             */
            ((ViewHolder) holder).title.setText(itemModel.getProductName());
            ((ViewHolder) holder).subTitle.setText(itemModel.getBrand());
            ((ViewHolder) holder).tv_counter.setText("Total liked : " + itemModel.getCounter());

            /**
             * Set thumbnail image using Glide
             */
            DrawableRequestBuilder<String> thumbnailRequest = Glide
                    .with(context)
                    .load("https://images.example" + itemModel.getImagePath())
                    .override(100, 100);

            // Same loading scheme as the search results: a 100 by 100 thumbnail first, the logo as
            // placeholder, no memory cache and a source-only disk cache.
            Glide.with(context)
                    .load("https://images.example" + itemModel.getImagePath())
                    .placeholder(R.drawable.ic_logo_verify_halal)
                    .thumbnail(thumbnailRequest)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(((ViewHolder) holder).imageView);

            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Open product page detail
                    Intent intent = new Intent(context, ProductInfoActivity.class);
                    intent.putExtra("product_id", itemModel.getProductID());
                    // For favourites the name flag is always 0, whereas search results take it
                    // from the model.
                    intent.putExtra("name_flag", 0);
                    context.startActivity(intent);

                }
            });
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }
    protected FavouriteItemModel getItem(int position) {
        return favouriteItemModels.get(position);
    }
    /**
     * Call with false after a requested page has been added, or the adapter will never request
     * another.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; an empty list gives no rows, so nothing is bound and no page
        // request can start from here.
        return favouriteItemModels.size()!=0?favouriteItemModels.size():0;
    }

    public void setFavouriteItemListener(FavItemAdapterListener favItemAdapterListener) {
        this.favItemAdapterListener = favItemAdapterListener;
    }

    /**
     * Passing false stops all further load requests, whatever the page counts say.
     */
    public void setIsMoreDataAvailable(boolean isNextPage) {
        this.isMoreDataAvailable = isNextPage;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title, subTitle,tv_counter;
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            subTitle = itemView.findViewById(R.id.tv_sub_title);
            imageView = itemView.findViewById(R.id.iv_product);
            tv_counter = itemView.findViewById(R.id.tv_counter);

        }
    }

    /**
     * Progress bar
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {

            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Click listener interface
     */
    public interface FavItemAdapterListener {
        /**
         * onLoadMore receives the page to fetch, and onUpdatePageNumber follows right after with
         * the same number.
         */
        void onLoadMore(int pageNumber, Integer totalCount,Integer totalPages);

        void onUpdatePageNumber(int pageNumber,Integer totalPages);
    }
}
