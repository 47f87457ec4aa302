/*
 * Shows a paged product list in a RecyclerView, where a null list entry is drawn as a loading
 * spinner row. When the last row is bound and another page may exist, the adapter sets loading,
 * advances pageNumber and asks the listener for that page. The caller then appends results, clears
 * the flag with setLoading(false), and calls setIsMoreDataAvailable(false) to stop further
 * requests. A tap notifies the listener and then opens ProductInfoActivity for that product.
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
import com.renvatec.rest_api.modules.MemProdListModel;
import com.renvatec.ui_activities.ProductInfoActivity;

import java.util.ArrayList;

public class MemProdListAdapter extends RecyclerView.Adapter {

    protected Context context;
    protected ArrayList<MemProdListModel> prodListModels;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    /**
     * Fixed at construction; totalPages caps how far pageNumber may advance, and both are passed
     * back with each request.
     */
    private int totalCount;
    private int totalPages;
    private MemProdListAdapterListener memProdListAdapterListener;
    /**
     * Starts true; only setIsMoreDataAvailable changes it.
     */
    private boolean isMoreDataAvailable = true;
    /**
     * Set to true before each request and cleared only by setLoading, so no second request fires
     * while one is outstanding.
     */
    private boolean loading;
    /**
     * Starts at 1 since the first page is already in the list; with totalPages 3 the adapter asks
     * for page 2, then 3, then stops because 3 < 3 fails.
     */
    private int pageNumber = 1;

    public MemProdListAdapter(Context context, ArrayList<MemProdListModel> prodListModels, int totalCount, int totalPages) {
        this.context = context;
        this.prodListModels = prodListModels;
        this.totalCount = totalCount;
        this.totalPages = totalPages;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry in the list stands for the loading spinner row.
        return prodListModels.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    // Inflating the layout we want to display on our RecyclerView.
    // As we have different layouts on the RecyclerView, we will create them both in this class.

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // if starts the code for the layout with the data. The else one for the layout with the loading spinner.

        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_mem_prod_list, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progress_bar_item, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // All five conditions must hold; binding the last row while a request is outstanding does
        // nothing.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !loading && memProdListAdapterListener != null && pageNumber < totalPages) {
            loading = true;

            // Incremented before the callback, so the listener gets the page number being
            // requested.
            pageNumber++;

            memProdListAdapterListener.onLoadMoreMem(pageNumber, totalCount, totalPages);
        }

        if (holder instanceof ViewHolder) {

            // Only data rows reach here, so the model is not null.
            final MemProdListModel itemModel = getItem(position);
            ViewHolder myViewHolder = (ViewHolder) holder;

            myViewHolder.title.setText(itemModel.getProductName());
            myViewHolder.subTitle.setText(itemModel.getBrand());

            // Thumbnail at 100x100, shown while the full image loads.
            DrawableRequestBuilder thumbnailRequest = Glide
                    .with(context)
                    .load("https://images.example" + itemModel.getImagePath())
                    .override(100, 100);

            // Full image with a placeholder, no memory caching and the source data kept on disk.
            Glide.with(context)
                    .load("https://images.example" + itemModel.getImagePath())
                    .placeholder(R.drawable.ic_logo_verify_halal)
                    .thumbnail(thumbnailRequest)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(myViewHolder.imageView);

            // The listener is told first, then the product screen opens whether or not a listener
            // is set.
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (memProdListAdapterListener != null) {
                        memProdListAdapterListener.onProductClicked(itemModel.getProductName(), itemModel.getProductID());
                    }
                    Intent intent = new Intent(context, ProductInfoActivity.class);
                    // The product ID and a name_flag of 0 travel as extras to ProductInfoActivity.
                    intent.putExtra("product_id", itemModel.getProductID());
                    intent.putExtra("name_flag", 0);
                    context.startActivity(intent);

                }
            });
        } else {
            // Spinner rows just run an indeterminate progress bar.
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }

    protected MemProdListModel getItem(int position) {
        return prodListModels.get(position);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public int getItemCount() {
        // Both branches give the list size, so an empty list yields 0.
        return prodListModels.size() != 0 ? prodListModels.size() : 0;
    }

    public void setMemProdListListener(MemProdListAdapterListener memProdListAdapterListener) {
        this.memProdListAdapterListener = memProdListAdapterListener;
    }

    public void setIsMoreDataAvailable(boolean isMoreDataAvailable) {
        this.isMoreDataAvailable = isMoreDataAvailable;
    }

    public interface MemProdListAdapterListener {
        void onProductClicked(String productName, String productId);
        /**
         * Receives the page just requested along with the stored totals.
         */
        public void onLoadMoreMem(int page, Integer totalCount, Integer totalPages);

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
