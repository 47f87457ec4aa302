/*
 * Lists premises as rows, each with a title and a Google Static Maps image centred on the branch
 * name, with a red marker at the model's latitude and longitude. The title is the branch name, or
 * the company name when the branch name is null or empty. Tapping a row hands its model to the
 * FavPremisesInterface listener, if one is set. The map API key comes from
 * CommonUtils.googleMapsApiKey().
 */
package com.renvatec.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvatec.R;
import com.renvatec.rest_api.modules.PremAbattListModel;
import com.renvatec.utils.CommonUtils;

import java.util.ArrayList;

import timber.log.Timber;

public class PremisesAdapter extends RecyclerView.Adapter<PremisesAdapter.MyViewHolder> {

    /**
     * This is null until setPremisesListener is called, and taps are ignored while it is null.
     */
    protected FavPremisesInterface favPremisesInterface;

    public void setPremisesListener(FavPremisesInterface favPremisesInterface) {
        this.favPremisesInterface = favPremisesInterface;
    }

    protected Context mContext;
    protected ArrayList<PremAbattListModel> premAbattListModels;

    public PremisesAdapter(Context mContext, ArrayList<PremAbattListModel> premAbattListModels) {
        this.mContext = mContext;
        this.premAbattListModels = premAbattListModels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_premises, parent, false);

        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PremAbattListModel premAbattListModel = premAbattListModels.get(position);

        // Null and empty branch names both fall back to the company name, so every bind sets the
        // title.
        if (premAbattListModel.getBranchName() != null) {
            if (premAbattListModel.getBranchName().equalsIgnoreCase("")) {

                holder.title.setText(premAbattListModel.getCompanyName());
            } else {
                holder.title.setText(premAbattListModel.getBranchName());
            }
        }else {
            holder.title.setText(premAbattListModel.getCompanyName());
        }

        // Anything thrown while building the map request or the click handler is caught and
        // printed, so the row keeps its title. A null branch name centres the map as an empty one.
        try {
            String branchName = (premAbattListModel.getBranchName() != null)? premAbattListModel.getBranchName() : "";
            Timber.d("lalat : "+branchName);
            // Left raw, "#" would start a URL fragment and "&" or "+" would cut or change the
            // center value, so the whole name is percent-encoded. For example, "Lot #5" becomes
            // "Lot%20%235".
            branchName = Uri.encode(branchName);

            // The marker style and location are separated by %7C, the encoded "|". With latitude
            // 3.1 and longitude 101.7, the markers part reads "color:red%7Clabel:C%7C3.1,101.7".
            // The image is 280 by 280 pixels at zoom 15.
            String url = "https://maps.googleapis.com/maps/api/staticmap?center="+branchName+"&zoom=15&size=280x280&maptype=roadmap&markers=color:red%7Clabel:C%7C"+premAbattListModel.getLatitude()+","+premAbattListModel.getLongitude()+"&key=" + CommonUtils.googleMapsApiKey();
            Timber.d("lalatx : "+url);
            // The map skips the memory cache and keeps only the downloaded original on disk, so a
            // rebind reads it from disk rather than memory.
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.ic_logo_verify_halal)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.imageMap);

            // Setting the listener on every bind replaces the one on a recycled view, so a tap
            // refers to this row's model.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (favPremisesInterface != null) {
                        favPremisesInterface.doSearchNow(premAbattListModel);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // There is one row per list entry, and the list is kept as passed rather than copied.
        return premAbattListModels.size();
    }

    /**
     * Holds the title, map and card views, looked up once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView imageMap;
        public CardView cv;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            imageMap = view.findViewById(R.id.imageMap);
            cv = view.findViewById(R.id.cv);
        }

    }

    /**
     * Implemented by the screen that reacts to a tapped premises.
     */
    public interface FavPremisesInterface {
        void doSearchNow(PremAbattListModel premAbattListModel);
    }
}
