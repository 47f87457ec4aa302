/*
 * Shows Hijri calendar events in a RecyclerView, each row giving the Hijri date, the Gregorian
 * date and a description, while a null list entry is drawn as a loading spinner row. The caller
 * supplies and fills the list; removewRow deletes one entry and redraws the whole list.
 */
package com.renvatec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvatec.R;
import com.renvatec.rest_api.base_response.HiriEventModel;
import com.renvatec.utils.DateUtils;

import java.util.ArrayList;

public class LazyAdapterHijriEvent extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Here 0 marks a data row and 1 the spinner row.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private Context mContext;
    private ArrayList<HiriEventModel.Event> arrayList;
    private int index = 0;

    public LazyAdapterHijriEvent(Context context, ArrayList<HiriEventModel.Event> arrayList) {
        this.mContext = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry in the list stands for the loading spinner row.
        return arrayList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    // Inflating the layout we want to display on our RecyclerView.
    // As we have different layouts on the RecyclerView, we will create them both in this class.

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.lv_row_hijrievent, parent, false);
            return new UserViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.layout_progress_bar_item, parent, false);
            return new LoadingViewHolder(v);
        } else {
            // getItemViewType only returns the two codes above, so this branch is not reached
            // through this adapter.
            return null;
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list; after removal later
     * entries shift down by one and all rows are redrawn.
     */
    public void removewRow(int position) {
        arrayList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof UserViewHolder) {
            // Only read for data rows, since spinner rows hold null.
            final HiriEventModel.Event event = arrayList.get(position);
            UserViewHolder userViewHolder = (UserViewHolder) holder;

            // Builds "<hijri_date>H @ <formatted gregorian_date>M", with DateUtils.dateOut
            // formatting the Gregorian part.
            userViewHolder.title.setText(event.hijri_date + "H @ " + DateUtils.dateOut(event.gregorian_date) + "M");
            userViewHolder.subTitle.setText(event.des);

            userViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            // Spinner rows just run an indeterminate progress bar.
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return arrayList == null ? 0 : arrayList.size();
    }

    /**
     * Holds the date line and the description line of a row.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subTitle;

        public UserViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.dateTv);
            subTitle = v.findViewById(R.id.desTv);
        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }
}
