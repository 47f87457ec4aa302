/*
 * Wraps the adapter given to setAdapter in a Wrapper that can append one progress row. The
 * observer forwards the changes that adapter reports, so positions stay aligned. A scroll listener
 * calls checkEnd on each scroll. When the last visible row is near the end and the pager agrees,
 * the list marks itself refreshing and asks for the next page. The caller must call
 * setRefreshing(false) once that page is in, or no further page is requested.
 */
package com.renvatec.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that asks its pager for the next page when it is scrolled near its end, showing a progress
 * row at the bottom until setRefreshing(false).
 */
public class EndlessRecyclerView extends RecyclerView {
    /**
     * How many rows from the end the last visible row may be before loading starts. With 20 rows,
     * last visible row 17 triggers a load.
     */
    private static final int THRESHOLD = 3;

    public interface Pager {
        boolean shouldLoad();

        void loadNextPage();
    }

    private Pager pager;
    /**
     * Layout resource of the progress row. The default, 0, means no progress row is ever added.
     */
    private int progressView;
    private boolean refreshing;
    private Adapter<ViewHolder> inner;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            getWrapper().notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            getWrapper().notifyItemRangeChanged(start, count);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            getWrapper().notifyItemRangeInserted(start, count);
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            getWrapper().notifyItemRangeRemoved(start, count);
        }
    };

    public EndlessRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                checkEnd();
            }
        });
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }

    public void setProgressView(int layoutRes) {
        progressView = layoutRes;
    }

    public void setRefreshing(boolean refreshing) {
        // Only a real change notifies the wrapper, which then adds or drops the progress row
        // through getItemCount.
        if (this.refreshing != refreshing) {
            this.refreshing = refreshing;
            if (inner != null) {
                getWrapper().notifyDataSetChanged();
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        // The previous adapter is detached first, so its later changes no longer reach the new
        // wrapper.
        if (inner != null) {
            inner.unregisterAdapterDataObserver(observer);
        }
        inner = adapter;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        adapter.registerAdapterDataObserver(observer);
        super.setAdapter(new Wrapper());
    }

    private Adapter<?> getWrapper() {
        return super.getAdapter();
    }

    private void checkEnd() {
        // Only a LinearLayoutManager is asked for the last visible position; any other layout
        // manager never triggers loading.
        if (pager == null || refreshing || inner == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last >= inner.getItemCount() - THRESHOLD && pager.shouldLoad()) {
            // refreshing is set before loadNextPage. Scroll events return early while refreshing,
            // so they cannot ask for the same page twice.
            setRefreshing(true);
            pager.loadNextPage();
        }
    }

    /** The given adapter's rows, then the progress row while refreshing. */
    private class Wrapper extends Adapter<ViewHolder> {
        /**
         * A view type kept for the progress row.
         */
        private static final int PROGRESS = Integer.MIN_VALUE;

        @Override
        public int getItemViewType(int position) {
            return position == inner.getItemCount() ? PROGRESS : inner.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == PROGRESS) {
                View view = LayoutInflater.from(parent.getContext()).inflate(progressView, parent, false);
                return new ViewHolder(view) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The progress row has nothing to bind.
            if (position < inner.getItemCount()) {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (refreshing && progressView != 0 ? 1 : 0);
        }
    }
}
