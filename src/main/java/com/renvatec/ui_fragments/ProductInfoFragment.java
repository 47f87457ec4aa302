/*
 * Shows a product's name, description and maker, plus the shared favourite flag and like count.
 * The arguments fill the text views in onActivityCreated, with "None" or "Coming soon" standing in
 * for empty values, and the favourite views are drawn from storage straight away. A tap flips the
 * stored flag and count and posts the new state, and a "true" reply saves them and redraws. The
 * same two storage keys are read and written by OtherInfoFragment.
 */
package com.renvatec.ui_fragments;

import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renvatec.R;
import com.renvatec.adapter.ViewPagerAdapter;
import com.renvatec.internal.model.ExtraDetailsSetupModel;
import com.renvatec.rest_api.base_response.ExtraDetailsQuickResponse;
import com.renvatec.utils.ConnectionAPI;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class ProductInfoFragment extends BaseFragment implements ViewPagerAdapter.PagerInterface {

    @BindView(R.id.tv_product_name)
    protected TextView tv_product_name;
    @BindView(R.id.tv_description)
    protected TextView tv_description;
    @BindView(R.id.tv_manufactured)
    protected TextView tv_manufactured;
    @BindView(R.id.btn_favourite)
    protected ImageView btn_favourite;
    @BindView(R.id.tv_total_like)
    protected TextView tv_total_like;

    /**
     * name is shown as the title and also labels the analytics event, and productID identifies the
     * product in the favourite request.
     */
    private String name, productID;

    /**
     * Working copies that btnFavouriteClicked rereads from storage on every tap; saveResult writes
     * them back only on a "true" reply.
     */
    private boolean checkClickFav;
    private int totalFav;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_info, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        checkClickFav = tinyDB.getBoolean("TINYDB_FLAG_FAVOURITE");
        totalFav = tinyDB.getInt("TINYDB_FLAG_TOTAL_FAV");

        name = getArguments().getString("productname");
        String description = getArguments().getString("productdesc");
        String manufatured = getArguments().getString("productManufactured");
        productID = getArguments().getString("productid");
        tv_product_name.setText(name);
        // A null or empty description shows "None", while a null or empty maker shows "Coming
        // soon".
        if (description != null)
            tv_description.setText((description.equals(""))? "None" : description);
        else
            tv_description.setText("None");
        if (manufatured != null)
            tv_manufactured.setText((manufatured.equals(""))? "Coming soon" : manufatured);
        else
            tv_manufactured.setText("Coming soon");

        // Draws the stored favourite state when the page is first set up, so the first screen
        // shows it without waiting for autoUpdate.
        setupViewFav();
    }

    @OnClick(R.id.btn_favourite)
    public void btnFavouriteClicked(){
        // A tap turns over the state shown, which is the stored one: a request that failed left it
        // unchanged, and a toggle on the other page changed it.
        checkClickFav = tinyDB.getBoolean("TINYDB_FLAG_FAVOURITE");
        totalFav = tinyDB.getInt("TINYDB_FLAG_TOTAL_FAV");
        Log.d("Favourite Tag", ""+checkClickFav);
        if (checkClickFav)
            checkClickFav = false;
        else
            checkClickFav = true;

        // The count changes after the request goes out but before its callback, which then saves
        // it. Example: a stored true and 5 become false and 4, shown as "4\nLikes" after a "true"
        // reply.
        if (!checkClickFav){
            setupVoteImage(false);
            totalFav--;
        } else {
            setupVoteImage(true);
            totalFav++;
        }

        // Stops the count from going negative: a stored true and 0 become false and -1, which is
        // saved as 0.
        if (totalFav<1)
            totalFav = 0;
    }

    private void setupVoteImage(boolean favourite){
        String android_id = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        ExtraDetailsSetupModel extraDetailsSetupModel = new ExtraDetailsSetupModel();
        extraDetailsSetupModel.setFlag("fav");
        extraDetailsSetupModel.setMobileId(android_id);
        extraDetailsSetupModel.setProductId(productID);
        if (favourite){
            extraDetailsSetupModel.setFavorite(true);
            extraDetailsSetupModel.setImageReq(false);
            extraDetailsSetupModel.setComment("");
        } else {
            extraDetailsSetupModel.setFavorite(false);
            extraDetailsSetupModel.setImageReq(false);
            extraDetailsSetupModel.setComment("");
        }
        postExtraDetails(extraDetailsSetupModel);

    }

    /* This is post extra details */
    private void postExtraDetails( final ExtraDetailsSetupModel extraDetailsSetupModel){
        final String json = new Gson().toJson(extraDetailsSetupModel);
        ConnectionAPI.getClient().postExtraDetails(json, new Callback<ExtraDetailsQuickResponse>() {
            @Override
            public void success(ExtraDetailsQuickResponse extraDetailsQuickResponse, Response response) {
                // Any other status saves nothing, so the next tap starts again from the old stored
                // values.
                if (extraDetailsQuickResponse.getStatus().equals("true")){
                    Log.d("ExtraDetailsResponse", extraDetailsQuickResponse.getStatus());
                    if (name!=null)
                        trackEvent("Android", "Btn vote image clicked", name);

                    saveResult();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Check your connection.", Toast.LENGTH_SHORT).show();
                Timber.d("ExtraDetailsResponse : " +error.getMessage());
            }
        });

    }

    private void saveResult(){
        tinyDB.putBoolean("TINYDB_FLAG_FAVOURITE", checkClickFav);
        tinyDB.putInt("TINYDB_FLAG_TOTAL_FAV", totalFav);
        // A page left while the request was out has no views left to draw on.
        if (getView() != null)
            setupViewFav();
    }

    public void setupViewFav(){
        // Reads the saved values rather than the fields: a false flag shows ic_btn_favourite_hover
        // and a true flag shows ic_btn_favourite.
        boolean checkClickFav = tinyDB.getBoolean("TINYDB_FLAG_FAVOURITE");
        int totalFav = tinyDB.getInt("TINYDB_FLAG_TOTAL_FAV");
        if (!checkClickFav){
            btn_favourite.setImageResource(R.drawable.ic_btn_favourite_hover);
        } else {
            btn_favourite.setImageResource(R.drawable.ic_btn_favourite);
        }
        // The plural is used only above one: 1 gives "1\nLike" and 3 gives "3\nLikes".
        tv_total_like.setText((totalFav>1)? totalFav+"\nLikes" : totalFav+"\nLike" );

    }


    @Override
    public void autoUpdate() {
        setupViewFav();
    }
}
