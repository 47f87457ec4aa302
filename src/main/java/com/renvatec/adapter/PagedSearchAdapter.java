/*
 * Shows search results as cards in a RecyclerView, where a null entry in the list stands for a
 * progress-bar row. When the last row is bound and more pages remain, the adapter raises
 * pageNumber and asks the listener for the next page. It then stays in the loading state until the
 * caller calls setLoading(false). Tapping a card reports the product to the listener and opens
 * ProductInfoActivity for it. The adapter keeps the caller's list reference, so items the caller
 * adds or removes, progress rows included, show up once the caller notifies the adapter.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvatec.R;
import com.renvatec.rest_api.modules.SearchModel;
import com.renvatec.ui_activities.ProductInfoActivity;

import java.util.ArrayList;

import timber.log.Timber;

public class PagedSearchAdapter extends RecyclerView.Adapter {

    /**
     * Backing list shared with the caller; a null entry is drawn as a progress row, not as a
     * product.
     */
    protected ArrayList<SearchModel> searchModels;
    protected Context context;

    private Integer totalCount;
    private Integer totalPages;
    protected SearchModel searchModel;
    /**
     * Set to true when a page request goes out; only setLoading clears it, so no second request is
     * made until the caller resets it.
     */
    private boolean loading;
    private SearchAdapterListener searchAdapterListener;
    private RecyclerView rv_search;

    private final int VIEW_ITEM = 1;

    private int lastVisibleItem, totalItemCount;
    private int visibleThreshold = 5;
    private boolean isMoreDataAvailable = true;
    /**
     * Last page requested so far; starting at 1 makes the first load-more ask for page 2.
     */
    private int pageNumber = 1;
    private int page = 1;
    private LinearLayoutManager layoutManager;
    private int lastvisibleitem;
    private int firstvisibleitem;
    private boolean hasStarted;
    private boolean check;
    private int holdPos;
    private final int VIEW_PROG = 0;


    /**
     * totalPages is unboxed in onBindViewHolder's page check, so it needs a value once a listener
     * is set; models must be non-null because its size is read at once.
     */
    public PagedSearchAdapter(Context context, ArrayList<SearchModel> models, RecyclerView rv_search, Integer totalCount,
                              Integer totalPages) {
        Timber.d("SearchAdapter size: " + models.size());
        this.context = context;
        this.searchModels = models;
        this.totalCount = totalCount;
        this.totalPages = totalPages;
        this.rv_search = rv_search;
        this.page = 1;

    }
    /**
     * Takes an index, not an element, so ArrayList.remove(int) drops whatever sits at that
     * position and the row animates out.
     */
    public void removeProgress(int progress) {
        searchModels.remove(progress);
        notifyItemRemoved(progress);
    }
    @Override
    public int getItemViewType(int position) {
        // A null entry maps to the progress layout; any non-null entry maps to a result card.
        return searchModels.get(position) == null ? VIEW_PROG : VIEW_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cardview_search_result, parent, false);
            return new PagedSearchAdapter.ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_progress_bar_item, parent, false);
            return new PagedSearchAdapter.ProgressViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For a progress row this is null; it is read only inside the card branch below.
        final SearchModel searchModel = this.getItem(position);

        // Fires only while binding the last position, e.g. position 19 of 20 items, with a
        // listener set, more data allowed and no request already pending.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !loading && null != searchAdapterListener) {
            // With totalPages 3 this asks for page 2, then page 3, and then stops because
            // pageNumber is no longer below totalPages.
            if (pageNumber < totalPages) {
                // loading is set before the listener runs, so a bind during the callback cannot
                // send the same page twice.
                loading = true;
                searchAdapterListener.onLoadMore(++pageNumber, totalCount, totalPages);
                searchAdapterListener.onUpdatePageNumber(pageNumber, totalPages);
            }
        }

        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.title.setText(searchModel.getProductName());
            viewHolder.subTitle.setText(searchModel.getBrand());
            // Same image scaled to 100 by 100, shown as a quick thumbnail while the full image
            // loads.
            DrawableRequestBuilder<String> thumbnailRequest = Glide
                    .with(context)
                    .load("https://media.example" + searchModel.getImagePath())
                    .override(100, 100);

            // The full image skips the memory cache but keeps the source on disk; the placeholder
            // shows until either request returns.
            Glide
                    .with(context)
                    .load("https://media.example" + searchModel.getImagePath())
                    .thumbnail(thumbnailRequest)
                    .placeholder(R.drawable.ic_logo_verify_halal)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(viewHolder.imageView);

            // The listener captures this bind's searchModel, and rebinding the holder replaces it
            // with the new item's.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != searchAdapterListener) {
                        searchAdapterListener.onProductClicked(searchModel.getProductName(), searchModel.getProductID());
                    }
                    // The product screen opens whether or not a listener is set; it receives the
                    // product id and the name flag.
                    Intent intent = new Intent(context, ProductInfoActivity.class);
                    intent.putExtra("product_id", searchModel.getProductID());
                    intent.putExtra("name_flag",searchModel.getProductNameflag());
                    context.startActivity(intent);

                }
            });

        } else {
            // Any holder that is not a card is a ProgressViewHolder, because onCreateViewHolder
            // only builds those two types.
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }

    protected SearchModel getItem(int position) {
        return searchModels.get(position);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public int getItemCount() {
        return searchModels.size();
    }

    /**
     * With no listener, load-more never fires and clicks only open the product screen.
     */
    public void setSearchAdapterListener(SearchAdapterListener searchAdapterListener) {
        this.searchAdapterListener = searchAdapterListener;
    }

    /**
     * Passing false stops load-more even if pageNumber is still below totalPages.
     */
    public void setIsMoreDataAvailable(boolean isMoreDataAvailable) {
        this.isMoreDataAvailable = isMoreDataAvailable;
    }

    public interface SearchAdapterListener {
        void onLoadMore(int pageNumer, Integer totalCount, Integer totalPages);

        void onUpdatePageNumber(int pageNUmber, Integer totalPages);

        void onProductClicked(String productName, String productId);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title, subTitle;
        public ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            subTitle = view.findViewById(R.id.tv_sub_title);
            imageView = view.findViewById(R.id.iv_product);

        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Returns a remainder in 0..b-1 for a positive b: modulo(-1, 5) gives -1 % 5 = -1, plus 5 = 4;
     * a b of 0 throws ArithmeticException.
     */
    public int modulo(int a, int b) {
        int m = a % b;
        return m < 0 ? m + b : m;
    }
}
