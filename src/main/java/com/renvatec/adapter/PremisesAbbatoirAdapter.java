/*
 * Shows premises or abattoir search results as RecyclerView cards, with a spinner row for each
 * null entry in the list. Binding the last position asks the listener for another page, passing
 * back the totals given at construction, but only while the flag set through setLoad is true. Each
 * card shows a title, the address, an optional distance in kilometres and a fixed logo, and a tap
 * hands the card's model to the listener. The list is kept as passed rather than copied, so
 * changes the caller makes to it appear once the adapter is notified.
 */
package com.renvatec.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvatec.R;
import com.renvatec.rest_api.modules.PremAbattListModel;

import java.util.ArrayList;

public class PremisesAbbatoirAdapter extends RecyclerView.Adapter {

    /**
     * Optional listener. Every call through it is guarded by a null check, so without one the rows
     * still show but nothing loads more or reacts to taps.
     */
    private PremisesAbbatoirListener premisesAbbatoirListener;
    protected Context context;

    /**
     * These totals are only handed back unchanged to onLoadMore, so the listener can compare them
     * with what it has loaded. They are not updated here.
     */
    protected Integer totalCount;
    protected Integer totalPages;
    boolean showDistance;
    /**
     * Gate for load-more requests. It is false until setLoad(true), and the adapter never changes
     * it itself.
     */
    protected boolean isLoad;
    /**
     * A null entry marks the spinner row, and every other entry is a result card.
     */
    protected ArrayList<PremAbattListModel> premAbattListModels;

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    public PremisesAbbatoirAdapter(Context context,
                                   Integer totalCount,
                                   Integer totalPages,
                                   ArrayList<PremAbattListModel> premAbattListModels,
                                   boolean showDistance) {
        this.context = context;
        this.totalCount = totalCount;
        this.totalPages = totalPages;
        this.premAbattListModels = premAbattListModels;
        this.showDistance = showDistance;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is chosen by the entry itself, so the spinner appears wherever a null sits in
        // the list.
        return premAbattListModels.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cardview_premises_abbatoir_result, parent, false);

            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progress_bar_item, parent, false);

            return new ProgressViewHolder(view);
        }
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // For the spinner row this is null, and it is only dereferenced in the card branch below.
        final PremAbattListModel premAbattListModel = premAbattListModels.get(position);

        // Reaching the last item requests the next page while more is available
        if (position >= getItemCount()-1) {
            // This runs on each bind of the last position, so while isLoad stays true, rebinding
            // that row calls onLoadMore again. With 10 entries, binding position 9 triggers it.
            if (premisesAbbatoirListener != null && isLoad) {
                premisesAbbatoirListener.onLoadMore(totalCount, totalPages);
            }
        }

        if (holder instanceof ViewHolder) {
            // The branch name is used unless it equals "", in which case the company name is shown
            // instead.
            if (!premAbattListModel.getBranchName().equals("")) {
                ((ViewHolder) holder).title.setText(premAbattListModel.getBranchName());
            } else {
                ((ViewHolder) holder).title.setText(premAbattListModel.getCompanyName());
            }
            ((ViewHolder) holder).subTitle.setText(premAbattListModel.getAddress());

            // The distance view is only made visible here. With showDistance false it keeps
            // whatever visibility it already has. A distance of 2.5 shows as "2.5 km".
            if(showDistance) {
                ((ViewHolder) holder).tv_distance.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tv_distance.setText(premAbattListModel.getDistanceKM() + " km");
            }

            // The same bundled logo is loaded into every card, bypassing the memory cache.
            Glide.with(context)
                    .load(R.drawable.logo_verify_halal_with_text)
                    .placeholder(R.drawable.ic_logo_verify_halal)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(((ViewHolder) holder).imageView);

            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click listener is set on every bind, so a recycled card reports the
                    // model it now shows.
                    if (premisesAbbatoirListener != null) {
                        premisesAbbatoirListener.onProductClicked(premAbattListModel);
                    }
                }
            });
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }


    }

    @Override
    public int getItemCount() {
        // Both branches equal the list size, so an empty list gives zero rows.
        return premAbattListModels.size() != 0 ? premAbattListModels.size() : 0;
    }

    public boolean isLoad() {
        return isLoad;
    }

    /**
     * Until this is called with true, reaching the last row requests nothing.
     */
    public void setLoad(boolean load) {
        isLoad = load;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title, subTitle,tv_distance;
        public ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            subTitle = view.findViewById(R.id.tv_sub_title);
            tv_distance = view.findViewById(R.id.tv_distance);
            imageView = view.findViewById(R.id.iv_product);
        }

    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;


        public ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);

        }
    }

    /**
     * onLoadMore receives the totals given at construction, and onProductClicked receives the
     * tapped card's model.
     */
    public interface PremisesAbbatoirListener {
        void onProductClicked(PremAbattListModel premAbattListModel);
        void onLoadMore(Integer totalCount, Integer totalPages);
    }

    public PremisesAbbatoirListener getPremisesAbbatoirListener() {
        return premisesAbbatoirListener;
    }

    public void setPremisesAbbatoirListener(PremisesAbbatoirListener premisesAbbatoirListener) {
        this.premisesAbbatoirListener = premisesAbbatoirListener;
    }
}
