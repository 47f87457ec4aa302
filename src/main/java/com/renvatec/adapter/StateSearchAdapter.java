/*
 * Lists states as tappable rows, each with a name and an image that Glide loads from a fixed host
 * prefix plus the model's image path. Binding reads the StateListModel at the position, and a tap
 * passes that same model to the StateInterface set through setStateListener, if there is one. The
 * adapter keeps the caller's list rather than a copy, so any change to it must be followed by a
 * notify call before the rows reflect it.
 */
package com.renvatec.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvatec.R;
import com.renvatec.rest_api.modules.StateListModel;

import java.util.ArrayList;

public class StateSearchAdapter extends RecyclerView.Adapter<StateSearchAdapter.MyViewHolder> {

    protected Context mContext;
    protected ArrayList<StateListModel> stateListModels;
    protected StateInterface stateInterface;

    /**
     * The click handler reads this field at tap time, so it can be set before or after binding;
     * with no listener a tap does nothing.
     */
    public void setStateListener(StateInterface stateInterface){
        this.stateInterface = stateInterface;
    }

    public StateSearchAdapter(Context context, ArrayList<StateListModel> stateListModels) {
        this.mContext = context;
        this.stateListModels = stateListModels;
    }

    /**
     * Create View Holder
     */
    @Override
    public StateSearchAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_row_country, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Bind view holder with state data models
     */
    @Override
    public void onBindViewHolder(final StateSearchAdapter.MyViewHolder holder, int position) {
        final StateListModel stateListModel = stateListModels.get(position);

        holder.titleState.setText(stateListModel.getName());

        // Logs the full image URL of each bound row at debug level.
        Log.d("SSA URL >>>>>>", "https://images.example" + stateListModel.getImagePath());

        // The app logo shows until the image arrives; memory caching is skipped and only source
        // data is cached on disk.
        Glide.with(mContext)
                .load("https://images.example" + stateListModel.getImagePath())
                .placeholder(R.drawable.ic_logo_verify_halal)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.imageViewState);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(stateInterface!=null){
                    // Hands over the whole model captured at bind time, so the listener gets the
                    // row that was tapped.
                    stateInterface.doSearchNow(stateListModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // stateListModels must not be null; there is no empty fallback as in SearchAdapter.
        return stateListModels.size();
    }

    /**
     * View holder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView titleState, subTitle;
        public ImageView imageViewState;

        public MyViewHolder(View view) {
            super(view);
            titleState = view.findViewById(R.id.tv_country_name);
            imageViewState = view.findViewById(R.id.iv_country_flag);

        }
    }
    /**
     * Callback for a tapped state row; doSearchNow receives that row's model.
     */
    public interface StateInterface{
        void doSearchNow(StateListModel stateListModel);
    }
}
