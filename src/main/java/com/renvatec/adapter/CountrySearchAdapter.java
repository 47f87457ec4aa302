/*
 * Shows each country of a caller-owned list as a row with its name and a flag image loaded through
 * Glide from the configured image host. The adapter keeps the caller's list itself, not a copy, so
 * changes the caller makes to it are what getItemCount and binding see. Each click reads the
 * countryInterface field at click time, so a listener set or replaced through setCountryListener
 * after rows are bound still gets the clicks.
 */
package com.renvatec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvatec.BuildConfig;
import com.renvatec.R;
import com.renvatec.rest_api.modules.CountryListModel;

import java.util.ArrayList;

/**
 * List of countries. Tapping a row hands its model to CountryInterface and opens no screen here.
 */
public class CountrySearchAdapter extends RecyclerView.Adapter<CountrySearchAdapter.MyViewHolder> {

    protected Context mContext;
    protected ArrayList<CountryListModel> countryListModels;
    /**
     * Null until setCountryListener is called; while it is null, taps on a row do nothing.
     */
    protected CountryInterface countryInterface;

    public void setCountryListener(CountryInterface countryInterface) {
        this.countryInterface = countryInterface;
    }

    public CountrySearchAdapter(Context context, ArrayList<CountryListModel> countryListModels) {
        this.mContext = context;
        this.countryListModels = countryListModels;
    }

    @Override
    public CountrySearchAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; attaching here
        // would add it twice.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_row_country, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CountrySearchAdapter.MyViewHolder holder, int position) {
        final CountryListModel countryListModel = countryListModels.get(position);

        holder.titleCountry.setText(countryListModel.getName());

        // The flag is looked up by the country's name, as CountryAdapter does.
        Glide.with(mContext)
                .load(BuildConfig.image_domain_uri + "/image/CB/" + countryListModel.getName() + ".png")
                .placeholder(R.drawable.ic_logo_verify_halal)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.imageViewCountry);

        // A fresh listener is set on every bind, so a recycled row always reports the country it
        // shows now, which is held in the final local above.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countryInterface != null) {
                    countryInterface.doSearchNow(countryListModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return countryListModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView titleCountry;
        public ImageView imageViewCountry;

        /**
         * findViewById returns null if cardview_row_country lacks either id, and binding would
         * then fail on that field.
         */
        public MyViewHolder(View view) {
            super(view);
            titleCountry = view.findViewById(R.id.tv_country_name);
            imageViewCountry = view.findViewById(R.id.iv_country_flag);
        }
    }

    /**
     * Called on the main thread with the model of the tapped row.
     */
    public interface CountryInterface {
        void doSearchNow(CountryListModel model);
    }
}
