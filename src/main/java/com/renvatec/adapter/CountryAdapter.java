/*
 * ArrayAdapter that renders country rows from CountryListModel objects, using the card row layout.
 * Recycled rows reuse their view holder stored in the view tag, so views are looked up only when a
 * row is first inflated. Each row shows the country name and loads a flag image whose URL is built
 * from that name.
 */
package com.renvatec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvatec.BuildConfig;
import com.renvatec.R;
import com.renvatec.rest_api.modules.CountryListModel;

import java.util.ArrayList;

/**
 * The type Country adapter.
 */
public class CountryAdapter extends ArrayAdapter {

    /**
     * The Objects.
     */
    protected ArrayList<CountryListModel> objects;
    private LayoutInflater inflater;

    /**
     * Instantiates a new Country adapter.
     *
     * @param context the context
     * @param objects the objects
     */
    public CountryAdapter(Context context, ArrayList<CountryListModel> objects) {
        super(context, R.layout.cardview_row_country, objects);
        this.objects = objects;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountryAdapter.ViewHolder holder;
        // A null convertView means there is no row to recycle; the new row's looked-up views are
        // kept in its tag for later reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cardview_row_country, null);
            holder = new CountryAdapter.ViewHolder();
            holder.iv_country_flag = convertView.findViewById(R.id.iv_country_flag);
            holder.nameTxVw = convertView.findViewById(R.id.tv_country_name);
            convertView.setTag(holder);
        } else {
            holder = (CountryAdapter.ViewHolder) convertView.getTag();
        }
        // Reads from the list passed to the constructor, which is the same list backing the
        // ArrayAdapter.
        CountryListModel object = objects.get(position);
        holder.nameTxVw.setText(object.getName());
        // The URL is built from the name, e.g. "Malaysia" becomes image_domain_uri +
        // "/image/CB/Malaysia.png". The name is inserted unencoded, and the app logo shows as a
        // placeholder until the image loads.
        Glide.with(getContext())
                .load(BuildConfig.image_domain_uri + "/image/CB/" + object.getName() + ".png")
                .placeholder(R.drawable.ic_logo_verify_halal)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.iv_country_flag);


        return convertView;
    }

    /**
     * The type View holder.
     */
    static class ViewHolder {
        /**
         * The Name tx vw.
         */
        TextView nameTxVw;
        /**
         * The Iv country flag.
         */
        ImageView iv_country_flag;
    }
}
