/*
 * Shows search results in a RecyclerView, where each non-null SearchModel in the list becomes a
 * product card and each null entry becomes a loading row. getItemViewType picks the row kind from
 * the list entry, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the
 * card text, loads the product image with Glide and wires the tap. The adapter keeps the caller's
 * list itself rather than a copy, so changes made to it elsewhere appear once the adapter is
 * notified. A tap first tells the optional SearchAdapterListener, then opens ProductInfoActivity
 * for that product.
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
import com.renvatec.rest_api.modules.SearchModel;
import com.renvatec.ui_activities.ProductInfoActivity;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Row type codes: 0 for a product card and 1 for the loading row; getItemViewType returns one
     * of them and onCreateViewHolder switches on it.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private ArrayList<SearchModel> arrayList;
    /**
     * Optional; when it is null a tap still opens the product page, but no callback fires.
     */
    private SearchAdapterListener searchAdapterListener;
    private int index = 0;

    public SearchAdapter(Context context, ArrayList<SearchModel> searchModels) {
        this.mContext = context;
        this.arrayList = searchModels;
    }

    public SearchAdapter(Context context, ArrayList<SearchModel> searchModels, RecyclerView rv, Integer totalCount, Integer totalPages) {
        this.mContext = context;
        this.arrayList = searchModels;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry in the list stands for the loading row, so a list [a, b, null] gives ITEM,
        // ITEM, LOADING.
        return arrayList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Create View Holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.cardview_search_result, parent, false);
            return new UserViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_progress_bar_item, parent, false);
            return new LoadingViewHolder(view);
        }

        return null;
    }

    /**
     * Remove a particular item from the list
     *
     * @param position position of the item to remove
     */
    public void removewRow(int position) {
        // Shifts every later item down by one, and notifyDataSetChanged then rebinds the whole
        // list instead of animating a single removal. The position must lie between 0 and size
        // minus 1, or ArrayList throws IndexOutOfBoundsException.
        arrayList.remove(position);
        notifyDataSetChanged();
    }


    /**
     * Bind our data
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only product cards carry data; a loading row just needs its spinner set to
        // indeterminate.
        if (holder instanceof UserViewHolder) {

            /**
             * Get data
             */
            final SearchModel searchModel = arrayList.get(position);

            /**
             * Set data
             */
            ((UserViewHolder) holder).title.setText(searchModel.getProductName());
            ((UserViewHolder) holder).subTitle.setText(searchModel.getBrand());

            /**
             * Set thumbnail image using Glide
             */
            DrawableRequestBuilder<String> thumbnailRequest = Glide
                    .with(mContext)
                    .load("https://images.example" + searchModel.getImagePath())
                    .override(100, 100);


            // The full image loads from a fixed host prefix plus the model's image path, with the
            // 100 by 100 request above used as a quick thumbnail and the app logo shown until
            // either arrives; the memory cache is skipped and only source data is kept on disk.
            Glide.with(mContext)
                    .load("https://images.example" + searchModel.getImagePath())
                    .thumbnail(thumbnailRequest)
                    .placeholder(R.drawable.ic_logo_verify_halal)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(((UserViewHolder) holder).imageView);


            ((UserViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // searchModel is captured when the row is bound, so the callback and the
                    // intent report the product at this position, and each rebind installs a new
                    // listener for the new item.
                    if (searchAdapterListener != null) {
                        searchAdapterListener.onProductClicked(searchModel.getProductName(), searchModel.getProductID());
                    }

                    // Navigation happens whether or not a listener is set; the product id and name
                    // flag go to the product page as the extras product_id and name_flag.
                    Intent intent = new Intent(mContext, ProductInfoActivity.class);
                    intent.putExtra("product_id", searchModel.getProductID());
                    intent.putExtra("name_flag", searchModel.getProductNameflag());
                    mContext.startActivity(intent);

                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so the RecyclerView shows nothing instead of throwing.
        return arrayList == null ? 0 : arrayList.size();
    }

    public void setLoading(boolean isLoading) {

    }

    public void setIsMoreDataAvailable(boolean isMoreDataAvailable) {
    }

    /**
     * Set search listener
     */
    public void setSearchAdapterListener(SearchAdapterListener searchAdapterListener) {
        // The click handlers read this field when tapped, so a listener set after rows are bound
        // still receives their clicks.
        this.searchAdapterListener = searchAdapterListener;
    }

    /**
     * User View Holder
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {

        public TextView title, subTitle;
        public ImageView imageView;

        public UserViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            title = itemView.findViewById(R.id.tv_title);
            subTitle = itemView.findViewById(R.id.tv_sub_title);
            imageView = itemView.findViewById(R.id.iv_product);
        }
    }

    /**
     * Loading View Holder
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Click listener interface
     */
    public interface SearchAdapterListener {
        /**
         * Receives the name and id of the tapped product before its page is opened.
         */
        void onProductClicked(String productName, String productId);

        void onLoadMore(int pageNumber, Integer totalCount, Integer totalPages);

        void onUpdatePageNumber(int pageNumber, Integer totalPages);
    }

}
