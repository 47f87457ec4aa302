/*
 * Shows a product's extra information, lets the user turn the favourite flag on or off, and
 * records a web-link tap together with the last reported location. The arguments read in
 * onActivityCreated fill the text views through checkString. A favourite tap flips the stored flag
 * and count and posts the new state, and only a "true" status writes them back and redraws.
 * MainPresenter is attached between onStart and onStop and fills recordLocationModel through
 * onLocationUpdate and onAddressUpdate, so a later link tap posts whatever coordinates and address
 * have arrived by then.
 */
package com.renvatec.ui_fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Address;
import android.location.Location;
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
import com.renvatec.controller.RecordLocationController;
import com.renvatec.internal.model.ExtraDetailsSetupModel;
import com.renvatec.internal.model.OtherModel;
import com.renvatec.internal.model.RecordLocationModel;
import com.renvatec.rest_api.base_response.ExtraDetailsQuickResponse;
import com.renvatec.rest_api.modules.OtherInfoModel;
import com.renvatec.utils.ConnectionAPI;
import com.renvatec.utils.RXLocation.MainPresenter;
import com.renvatec.utils.RXLocation.MainView;
import com.renvatec.utils.UIUtil;
import com.renvatec.utils.Utility;

import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Shows the product's OtherInfoModel fields with fallback text, lets the user toggle a favourite,
 * and posts a record-location entry when the web link is tapped. Coordinates and address reach
 * recordLocationModel through the MainView callbacks from MainPresenter.
 */
public class OtherInfoFragment extends BaseFragment implements MainView, ViewPagerAdapter.PagerInterface {

    @BindView(R.id.tv_nutrition)
    protected TextView tv_nutrition;
    @BindView(R.id.tv_allergy)
    protected TextView tv_allergy;
    @BindView(R.id.tv_calorie)
    protected TextView tv_calorie;
    @BindView(R.id.tv_available)
    protected TextView tv_available;
    @BindView(R.id.tv_web)
    protected TextView tv_web;
    @BindView(R.id.btn_favourite)
    protected ImageView btn_favourite;
    @BindView(R.id.tv_total_like)
    protected TextView tv_total_like;

    /**
     * Both come from the fragment arguments: name is used only for the analytics event, and
     * productID identifies the product in the favourite request.
     */
    private String name, productID;
    private OtherInfoModel otherInfoModel;

    /**
     * Working copies of the stored favourite flag and count. They are reread on every tap and
     * changed at once, but saveResult writes them back only when the server answers with status
     * "true".
     */
    private boolean checkClickFav;
    private int totalFav;

    /**
     * A single object shared by the location callbacks, which fill in coordinates and address, and
     * setRecordLocation, which adds the device id and key before posting it.
     */
    protected RecordLocationModel recordLocationModel;
    private MainPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_other_info, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // btnFavouriteClicked rereads both values before each toggle, so the values loaded here
        // are replaced on the first tap.
        checkClickFav = tinyDB.getBoolean("TINYDB_FLAG_FAVOURITE");
        totalFav = tinyDB.getInt("TINYDB_FLAG_TOTAL_FAV");

        name = getArguments().getString("productname");
        otherInfoModel = (OtherInfoModel) getArguments().getSerializable("info");
        productID = getArguments().getString("productid");
        setupUI();
        // setupUI runs first because it needs only the arguments. The presenter and
        // recordLocationModel both exist before onStart attaches this fragment as the view.
        presenter = new MainPresenter(getActivity());
        recordLocationModel = new RecordLocationModel();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with detachView in onStop, so the presenter is handed this fragment only while it
        // is started.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    /**
     * Fetches the local list on the io scheduler and handles it on the main thread, but only logs
     * entries whose prod_id matches productID. A null or empty list logs nothing, and errors are
     * dropped.
     */
    private void getDummyDataForOtherInfo(){
        addSubscription(localApi
                .getDummyDataMazola()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<OtherModel>>() {
                    @Override
                    public void call(List<OtherModel> response) {
                        if (response != null && response.size() != 0){
                            for (OtherModel res : response){
                                if (productID.equals(res.getProd_id()))
                                    Log.d("Response", "Product : " +res.getProd_id());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }));
    }

    /**
     * Every field goes through checkString: the first three fall back to "None", and availability
     * and the web link fall back to "Coming soon".
     */
    private void setupUI(){
        Log.d("--------", productID);
        tv_nutrition.setText(checkString(otherInfoModel.getOtherInfo1(), false));
        tv_allergy.setText(checkString(otherInfoModel.getOtherInfo2(), false));
        tv_calorie.setText(checkString(otherInfoModel.getOtherInfo3(), false));
        tv_available.setText(checkString(otherInfoModel.getOtherInfo4(), true));
        tv_web.setText(checkString(otherInfoModel.getOtherInfo5(), true));

        // A null or empty info5 is displayed as "Coming soon", so the text test is what keeps the
        // empty case unstyled. For example, "" becomes "Coming soon" and is not underlined.
        if (otherInfoModel.getOtherInfo5() != null && !tv_web.getText().toString().contains("Coming soon")){
            tv_web.setTextColor(getResources().getColor(R.color.blue_700));
            tv_web.setPaintFlags(tv_web.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        tv_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same test as the styling, so a tap on the fallback text does nothing.
                // The record is posted before the browser opens and carries the current location
                // fields.
                if (otherInfoModel.getOtherInfo5() != null && !tv_web.getText().toString().contains("Coming soon")){
                    setRecordLocation("URL", otherInfoModel.getOtherInfo5());
                    startActivity(Utility.openURLBrowser(otherInfoModel.getOtherInfo5()));
                }
            }
        });


    }

    /* This set record location */
    public void setRecordLocation(String keyName, String keyValue){
        // ANDROID_ID identifies the device in the record. The coordinates and address already in
        // recordLocationModel are whatever the last location callbacks set.
        String android_id = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        recordLocationModel.setMobileID(android_id);
        recordLocationModel.setKeyName(keyName);
        recordLocationModel.setKeyValue(keyValue);
        postRecordLocation(recordLocationModel);
    }

    /* This is post record location */
    private void postRecordLocation(final RecordLocationModel recordLocationModel){
        // The JSON is built only for the log, and the controller receives the model itself. Both
        // outcomes are only logged, so a failed record is not retried.
        String json = new Gson().toJson(recordLocationModel);
        Log.d("RecordLocation", json);
        RecordLocationController.with(getActivity()).postRecordLocation(recordLocationModel, ghdpApi, new RecordLocationController.PostRecordLocationCallBack() {
            @Override
            public void OnSuccess() {
                Log.d("RecordLocation", "Success");
            }

            @Override
            public void onFailure(String error) {
                Timber.d("RecordLocation : " +error);
            }
        });
    }

    /* Check if data is empty */
    private String checkString(String data, boolean comingSoon){
        // Null and empty both give the fallback: checkString(null, true) and checkString("", true)
        // return "Coming soon", and checkString("x", false) returns "x".
        if (data != null){
            if (!data.equals(""))
                return data;
             else
                return (comingSoon)? "Coming soon" : "None";
        }
        return (comingSoon)? "Coming soon" : "None";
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

        // The request goes out before the count changes, but its callback arrives later, so
        // saveResult sees the adjusted count. Example: a stored false and 3 become true and 4,
        // shown as "4\nLikes" once the server answers "true".
        if (!checkClickFav){
            setupVoteImage(false);
            totalFav--;
        } else {
            setupVoteImage(true);
            totalFav++;
        }

        // Keeps the count from going negative: a stored true and 0 turn into false and -1, which
        // is saved as 0.
        if (totalFav<1)
            totalFav = 0;
    }

    /**
     * favourite is the new state. The branches differ only in setFavorite.
     */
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
        // The model is sent as a JSON string, and the callback runs after this method has
        // returned.
        ConnectionAPI.getClient().postExtraDetails(json, new Callback<ExtraDetailsQuickResponse>() {
            @Override
            public void success(ExtraDetailsQuickResponse extraDetailsQuickResponse, Response response) {
                // Any other status leaves the stored values and the view untouched, and the
                // next tap starts again from them.
                if (extraDetailsQuickResponse.getStatus().equals("true")){
                    Log.d("ExtraDetailsResponse", extraDetailsQuickResponse.getStatus());
                    if (name!=null)
                        trackEvent("Android", "Btn vote image clicked", name);
                    saveResult();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure leaves the stored flag and count as they were, so the view keeps the
                // old state. The toast is shown only while an activity is attached.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Check your connection.", Toast.LENGTH_SHORT).show();
                Timber.d("ExtraDetailsResponse : " +error.getMessage());
            }
        });

    }

    private void saveResult(){
        // Saves the values btnFavouriteClicked computed, which this later callback reads from the
        // fields.
        tinyDB.putBoolean("TINYDB_FLAG_FAVOURITE", checkClickFav);
        tinyDB.putInt("TINYDB_FLAG_TOTAL_FAV", totalFav);
        // A page left while the request was out has no views left to draw on.
        if (getView() != null)
            setupViewFav();
    }

    public void setupViewFav(){
        // Reads storage rather than the fields, so the view shows only confirmed state: a false
        // flag shows ic_btn_favourite_hover and a true flag shows ic_btn_favourite.
        boolean checkClickFav = tinyDB.getBoolean("TINYDB_FLAG_FAVOURITE");
        int totalFav = tinyDB.getInt("TINYDB_FLAG_TOTAL_FAV");
        if (!checkClickFav){
            btn_favourite.setImageResource(R.drawable.ic_btn_favourite_hover);
        } else {
            btn_favourite.setImageResource(R.drawable.ic_btn_favourite);
        }
        // The plural is used only above one: 0 and 1 give "Like", and 2 gives "2\nLikes".
        tv_total_like.setText((totalFav>1)? totalFav+"\nLikes" : totalFav+"\nLike" );

    }

    @Override
    public void autoUpdate() {
        // Called through ViewPagerAdapter.PagerInterface. In this class, only this method and
        // saveResult draw the favourite views, because onActivityCreated does not.
        setupViewFav();
    }

    @Override
    public void onLocationUpdate(Location location) {
        Log.d("LOCATIONUPDATE COOR", location.getLatitude()+", "+ location.getLongitude());
        // Six decimal places with a decimal point, whatever the device locale.
        recordLocationModel.setLatitude(String.format(Locale.US, "%.6f", location.getLatitude()));
        recordLocationModel.setLongitude(String.format(Locale.US, "%.6f", location.getLongitude()));
    }

    @Override
    public void onAddressUpdate(Address address) {
        Log.d("LOCATIONUPDATE", getAddressText(address));
        StringBuffer buffer = new StringBuffer();
        // The feature name is skipped when it equals the premises, so it is not repeated. ", " is
        // added only between the two: no feature name with premises "Tower A" gives "Tower A".
        if (address.getFeatureName() != null){
            // For example, a feature name and premises that are both "Tower A" give just "Tower
            // A".
            if (!address.getFeatureName().equals(address.getPremises()))
                buffer.append(address.getFeatureName());
        }
        if (address.getPremises() != null) {
            if (buffer.length() > 0)
                buffer.append(", ");
            buffer.append(address.getPremises());}
        else
            buffer.append("");

        recordLocationModel.setAddress(
                (!buffer.toString().equals(""))?
                        buffer.toString() : "");

        // City takes the sub-locality and state takes the locality; each null or empty part
        // becomes "".
        recordLocationModel.setCity(
                (address.getSubLocality() != null && !address.getSubLocality().equals(""))?
                        address.getSubLocality() : "");

        recordLocationModel.setState(
                (address.getLocality() != null && !address.getLocality().equals(""))?
                        address.getLocality() : "");

        recordLocationModel.setCountry(
                (address.getCountryName() != null && !address.getCountryName().equals(""))?
                        address.getCountryName() : "");

        recordLocationModel.setPostCode(
                (address.getPostalCode() != null && !address.getPostalCode().equals(""))?
                        address.getPostalCode() : "");
    }

    private String getAddressText(Address address) {
        String result = "";

        int index = address.getMaxAddressLineIndex();
        for (int i = 0; i <= index; i++) {
            result += address.getAddressLine(i);
            if (i != index) {
                result += "\n";
            }
        }

        return result;
    }

    @Override
    public void onLocationSettingsUnsuccessful() {
        // The settings screen is started from the activity with request code 1001, so its result
        // goes to the activity, not to this fragment.
        UIUtil.showConfirmationDialogCustomBtnText(getActivity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        getActivity().startActivityForResult(intent, 1001);
                    }
                }, null, R.string.open_location_settings, R.string.btn_cancel, R.string.string_error_from_server, true,
                "To display prayer time, please turn on location");
    }
}
