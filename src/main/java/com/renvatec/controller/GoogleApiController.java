/*
 * Fetches geocoding, place, mosque and prayer-time data over HTTP and hands every result back
 * through callback interfaces instead of return values. Geocoding turns a place name into
 * coordinates and a place id. The three POI entry points build a Places URL (nearby, text search
 * or page token) and all feed one parser that fills MosqueItems with a distance in kilometres.
 * Prayer times branch on country: for Malaysia a bundled zone list picks the nearest zone, then a
 * Retrofit call runs with up to two retries counted in the shared tryCount field. Other countries
 * query a monthly calendar and take today's entry, and both paths run findNextPrayer on the
 * timings before delivering them.
 */
package com.renvatec.controller;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.renvatec.Constant;
import com.renvatec.R;
import com.renvatec.rest_api.base_response.MosqueItems;
import com.renvatec.rest_api.base_response.PrayerTimeItems;
import com.renvatec.rest_api.base_response.PrayerTimeModel;
import com.renvatec.rest_api.base_response.PrayerZonItems;
import com.renvatec.rest_api.modules.geo_code.GeoCode;
import com.renvatec.rest_api.modules.place.Place;
import com.renvatec.utils.CommonUtils;
import com.renvatec.utils.ConnectionAPI;
import com.renvatec.utils.JSONParser;
import com.renvatec.utils.UIUtil;

import cz.msebera.android.httpclient.Header;

import dagger.Provides;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Dagger module that provides the controller for a Context. Each instance keeps that Context for
 * reading the zone asset and for showing the server-error notice.
 */
@dagger.Module
public class GoogleApiController {

    private static final String TAG = GoogleApiController.class.getSimpleName();

    /**
     * Needed by getPrayerZone to open assets and by getPrayerTime to show an error notice; a null
     * Context would fail on both paths.
     */
    Context context;

    /**
     * Receives either timings whose next-prayer name and time are already set, or a failure
     * message.
     */
    public interface PrayerTimeCallBack {
        void OnSuccess(PrayerTimeItems prayerTimeItems);
        void onFailure(String msg);
    }

    /**
     * nextPageToken is null when the response carried no next_page_token, which marks the last
     * page.
     */
    public interface PoiCallBack {
        void OnSuccess(List<MosqueItems> poiData, String nextPageToken);
        void onFailure(String msg);
    }

    /**
     * isLocationName is the flag passed to getLatLng, echoed back unchanged on failure.
     */
    public interface LocationOperationCallBack {
        void OnSuccess(double latitude, double longitude, String placeId);
        void onFailure(String msg, boolean isLocationName);
    }

    /**
     * OnSuccess is called only when the parsed Place has a non-null result.
     */
    public interface PlaceOperationCallBack {
        void OnSuccess(Place place);
        void onFailure(String msg);
    }

    /**
     * Its four string parameters mirror the latitude, longitude, state and country arguments of
     * getPrayerTime.
     */
    public interface rxLocationCallBack
    {
        void getPrayerTime(String latitude, String longitude, String state, String country);
    }

    public GoogleApiController(Context ctx) {
        this.context = ctx;
    }

    /**
     * Calling with directly builds a new controller each time; the Singleton scope only takes
     * effect when Dagger's graph provides the instance.
     */
    @Provides
    @Singleton
    public static GoogleApiController with(Context context) {
        return new GoogleApiController(context);
    }

    /**
     * Sends a geocode request for the name and reports the first result's latitude, longitude and
     * place id. An empty result list is reported as "error", and an HTTP failure passes on the
     * throwable's message; both callbacks run asynchronously after the request completes.
     */
    public void getLatLng(String locationName, final boolean isLocationName, final LocationOperationCallBack callBack) {

        System.out.println("locationName: " + locationName);
        System.out.println("maps: " + Constant.googleGeoCode + "&address=" + locationName + "&sensor=false&component=country:MY");


        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The request params object is empty; every query value is concatenated into the URL
        // string.
        client.get(Constant.googleGeoCode + "&address=" + locationName + "&sensor=false", params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callBack.onFailure(throwable.getMessage(), isLocationName);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                System.out.println("responseString: " + responseString);
                Gson gson = new Gson();
                GeoCode geoCode = gson.fromJson(responseString, GeoCode.class);
                // Only the first match is used: for results [A, B] the callback gets A's
                // coordinates and place id.
                if (geoCode.getResults().size() != 0) {
                    callBack.OnSuccess(geoCode.getResults().get(0).getGeometry().getLocation().getLat(), geoCode.getResults().get(0).getGeometry().getLocation().getLng(), geoCode.getResults().get(0).getPlaceId());
                } else {
                    callBack.onFailure("error", isLocationName);
                }
            }
        });
    }

    /**
     * The page token alone selects the next page. location is used only to compute each result's
     * distance.
     */
    public void loadMorePOI(final Location location, String loadMoreToken, final PoiCallBack callBack) {
        getPOI(location, callBack, loadMoreToken, loadMoreNearbyMosqueUrl(loadMoreToken));
    }

    /**
     * Nearby search of type "mosque" around the given point, ranked by distance.
     */
    public void getPOI(final Location location, final PoiCallBack callBack) {
        getPOI(location, callBack, null, getNearbySearchUrl("mosque", location));
    }
    /**
     * Text search that combines the keyword with the point and the "mosque" type.
     */
    public void searchPOI(final Location location, final PoiCallBack callBack, String keyword) {
        getPOI(location, callBack, null, getTextSearchUrl("mosque", location, keyword));
    }

    /**
     * Shared by the three POI entry points: fetches urlString, reads the page token and converts
     * every entry of "results" into a MosqueItems. HTTP failures go to onFailure with the
     * throwable's message.
     */
    public void getPOI(final Location location, final PoiCallBack callBack, String nextPageToken, String urlString) {
        System.out.println("getPOI: ");
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        client.get(urlString, params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callBack.onFailure(throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String placeResponse) {

                List<MosqueItems> pois = new ArrayList<>();
                String token;
                // A missing next_page_token makes getString throw JSONException, so token becomes
                // null and the caller sees the last page.
                try {
                    JSONObject rootObject = new JSONObject(placeResponse);
                    token = rootObject.getString("next_page_token");
                } catch (JSONException e) {
                    token = null;
                }
                JSONParser jsonParser = new JSONParser();
                JSONArray jsonArray =  jsonParser.getJsonArray(jsonParser.getJsonData(placeResponse,"results"));
                try {
                    for (int i=0; i< jsonArray.length();++i) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        MosqueItems myPlace = new MosqueItems();
                        myPlace.id = jsonObject.getString("place_id");
                        myPlace.name = jsonObject.getString("name");
                        // Both keys are checked in turn, so when an entry has both,
                        // formatted_address (the text-search field) overwrites vicinity.
                        if (jsonObject.has("vicinity")) {
                            myPlace.vicinity = jsonObject.getString("vicinity");
                        }
                        if (jsonObject.has("formatted_address")) {
                            myPlace.vicinity = jsonObject.getString("formatted_address");
                        }
                        double lat;
                        double lng;
                        lat = jsonObject.getJSONObject("geometry").getJSONObject("location").getDouble("lat");
                        lng = jsonObject.getJSONObject("geometry").getJSONObject("location").getDouble("lng");
                        Location place_location = new Location("mosque_loc");
                        place_location.setLatitude(lat);
                        place_location.setLongitude(lng);
                        myPlace.location = place_location;

                        // distanceTo returns metres, so dividing by 1000 stores kilometres: 2500 m
                        // becomes 2.5.
                        myPlace.distance = location.distanceTo(place_location) / 1000;
                        pois.add(myPlace);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                callBack.OnSuccess(pois, token);
            }
        });
    }

    /**
     * Uses rankby=distance with no radius. A point at 3.139, 101.6869 gives
     * "location=3.139,101.6869" through Double.toString.
     */
    public String getNearbySearchUrl(String types, Location location){
        StringBuilder urlString;
        urlString = new StringBuilder();
        urlString.append("https://maps.googleapis.com/maps/api/place/nearbysearch/json");
        urlString.append("?location=");
        urlString.append(Double.toString(location.getLatitude())
                + "," + Double.toString(location.getLongitude()));
        urlString.append("&rankby=distance");
        urlString.append("&types=" + types);
        urlString.append("&sensor=false");
        urlString.append("&key="+ CommonUtils.googleMapsApiKey());

        System.out.println("xx urlString.toString() = " + urlString.toString());
        return urlString.toString();
    }

    public String getTextSearchUrl(String types, Location location, String keyword){
        StringBuilder urlString;
        urlString = new StringBuilder();
        urlString.append("https://maps.googleapis.com/maps/api/place/textsearch/json");
        // The keyword is encoded with Uri.encode, so "masjid jamek" becomes "masjid%20jamek".
        urlString.append("?query="+Uri.encode(keyword));
        urlString.append("&location=");
        urlString.append(Double.toString(location.getLatitude())
                + "," + Double.toString(location.getLongitude()));
        urlString.append("&types=" + types);
        urlString.append("&sensor=false");
        urlString.append("&key="+ CommonUtils.googleMapsApiKey());

        System.out.println("xx search url = " + urlString.toString());
        return urlString.toString();
    }

    /**
     * Only the token and key are sent; the follow-up page depends on the search that issued the
     * token.
     */
    public String loadMoreNearbyMosqueUrl(String nextPageToken){
        StringBuilder urlString;
        urlString = new StringBuilder();
        urlString.append("https://maps.googleapis.com/maps/api/place/nearbysearch/json");
        urlString.append("?pagetoken=");
        urlString.append(nextPageToken);
        urlString.append("&key="+ CommonUtils.googleMapsApiKey());

        System.out.println("xx loadmore url() = " + urlString.toString());
        return urlString.toString();
    }

    /**
     * Retry counter shared by every getPrayerTimeMY call on this instance; getPrayerZone sets it
     * to 0 before the first attempt.
     */
    int tryCount = 0;
    /**
     * Asks the place details endpoint for placeId. The body is parsed with Gson and succeeds only
     * when it has a result; HTTP failures pass on the throwable's message.
     */
    public void getPlace(String placeId, final PlaceOperationCallBack callBack) {

        System.out.println("placeId: " + placeId);


        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        client.get(Constant.googleMapsDomain + "place/details/json?placeid=" + placeId + "&key=" + CommonUtils.googleMapsApiKey(), params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callBack.onFailure(throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String placeResponse) {
                System.out.println("responseString: " + placeResponse);
                Gson gson = new Gson();
                Place place = gson.fromJson(placeResponse, Place.class);
                if (place.getResult() != null) {
                    callBack.OnSuccess(place);
                } else {
                    callBack.onFailure("error");
                }
            }
        });
    }

    /**
     * Chooses the Malaysia zone path when both names are non-null and the country equals
     * "malaysia" in any case. Every other case, including Malaysia with a null state, queries the
     * monthly calendar service with the raw coordinate strings.
     */
    public void getPrayerTime(final String latitude, final String longitude, String stateName, String countryName, final PrayerTimeCallBack callBack) {

        final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // Calendar.MONTH is zero-based, so March gives 2 and the +1 sends "3".
        final String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        final String year = String.valueOf(calendar.get(Calendar.YEAR));
        // Day of month in the device's default time zone, used below to index the month's list.
        final int day = calendar.get(Calendar.DATE);

        if (countryName!=null && stateName!=null && countryName.toLowerCase().equals("malaysia"))
        {
            Log.i(TAG, "getPrayerTime: malaysia");
            getPrayerZone(latitude, longitude, stateName, callBack);

        }
        else
        {
            Log.i(TAG, "getPrayerTime: out of malaysia");
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            StringBuilder urlString = new StringBuilder();
            urlString.append("https://api.aladhan.com/v1/calendar?");
            urlString.append("latitude=" + latitude + "&longitude=" + longitude);

            // Singapore gets its own fixed set of calculation parameters; every other country gets
            // method=3.
            if (countryName!=null && countryName.toLowerCase().equals("singapore")) {
                urlString.append("&method=99&methodSettings=20.0,null,18.0");
                urlString.append("&tune=9,9,0,3,2,3,3,3,0");
                urlString.append("&school=0&midnightMode=1&latitudeAdjustmentMethod=3");
            } else {
                urlString.append("&method=3");
            }

            // The whole month is requested and today's entry is chosen from it after parsing.
            urlString.append("&month=" + month).append("&year=" + year);

            client.get(urlString.toString(), params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    callBack.onFailure(throwable.getMessage());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    try {
                        // The month's list is zero-based, so on the 15th the entry at index 14 is
                        // taken.
                        PrayerTimeItems timings = new Gson().fromJson(responseString, PrayerTimeModel.class).getData().get(day - 1).getTimings();
                        // findNextPrayer sets the next-prayer fields on the same object that is
                        // then passed to OnSuccess.
                        findNextPrayer(new Date(), timings);
                        callBack.OnSuccess(timings);
                    } catch (IllegalStateException | JsonSyntaxException e) {
                        UIUtil.showNotifyMessageServer(context,
                                R.string.app_name, R.string.string_error_from_server, true, "Failed to get prayer times");
                        callBack.onFailure(e.getMessage());
                    }
                }
            });
        }

    }

    /**
     * Reads the bundled api/zones.json on the calling thread, finds the state whose name exactly
     * equals the normalized name, stores each zone's distance from the given point in kilometres,
     * and requests times for the nearest zone. A missing state, a null model or an IOException
     * each end in onFailure.
     */
    public void getPrayerZone(String latitude, String longitude, String stateName, final PrayerTimeCallBack callBack) {
        Log.i(TAG, "getPrayerZone: ");

        // Maps a name such as "Federal Territory of Kuala Lumpur" to "Kuala Lumpur" before the
        // exact, case-sensitive equals match below.
        stateName = stateNormalize(stateName);

        PrayerTimeModel prayerTimeModel = null;
        try {
            InputStream is = context.getAssets().open("api/zones.json");
            // The buffer is sized from available() and filled with a single read before decoding
            // as UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String json = new String(buffer, "UTF-8");

            prayerTimeModel = new Gson().fromJson(json, PrayerTimeModel.class);

            if (prayerTimeModel != null) {

                PrayerTimeModel.State selectedState = null;
                for (PrayerTimeModel.State stateValue : prayerTimeModel.getStates()) {
                    if (stateValue.getState().equals(stateName)) {
                        selectedState = stateValue;
                        break;
                    }
                }

                if (selectedState != null) {
                    // Overwrites the distance field of every zone in the parsed model; the
                    // latitude and longitude strings are parsed again on each pass.
                    for (PrayerZonItems prayerZonItems : selectedState.getResults()) {
                        System.out.println("xxx lokasi = "+prayerZonItems.getLokasi());
                        Location point1 = new Location("point A");
                        point1.setLatitude(Double.parseDouble(latitude));
                        point1.setLongitude(Double.parseDouble(longitude));
                        Location point2 = new Location("point B");
                        point2.setLatitude(Double.parseDouble(prayerZonItems.getLat()));
                        point2.setLongitude(Double.parseDouble(prayerZonItems.getLng()));
                        prayerZonItems.setDistance(point1.distanceTo(point2) / 1000);
                    }

                    // pick the zone nearest to the given coordinates
                    float min = selectedState.getResults().get(0).getDistance();
                    // Starts from the first zone; because the test is strict, ties keep the
                    // earlier zone. Distances 12.0, 5.5, 5.5 pick the second zone.
                    PrayerZonItems nearestZone = selectedState.getResults().get(0);


                    for (PrayerZonItems candidate : selectedState.getResults()) {
                        if (candidate.getDistance() < min) {
                            min = candidate.getDistance();
                            nearestZone = candidate;
                        }
                    }
                    // Resets the counter so this zone's request gets its full two retries.
                    tryCount = 0;
                    getPrayerTimeMY(nearestZone, callBack);

                } else {
                    callBack.onFailure("Prayer time failed to find state");
                }


            } else {
                callBack.onFailure("Prayer time failed - prayerTimeModel null");
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            Timber.d("Error getPrayerZone : "+ex.getMessage());
            callBack.onFailure(ex.getMessage());
        }

    }

    /**
     * Requests today's times for the zone's code and uses the first element of the list, attaching
     * the zone and the next-prayer fields before OnSuccess. An empty list is a failure.
     */
    public void getPrayerTimeMY(final PrayerZonItems selectedZone, final PrayerTimeCallBack callBack) {

        ConnectionAPI.getPrayerTimeClient(false).getPrayerTimeMY("esolatApi/TakwimSolat", "today", selectedZone.getZone(), new Callback<PrayerTimeModel>() {
            @Override
            public void success(PrayerTimeModel prayerTimeModel, Response response) {
                if (prayerTimeModel.getPrayerTime().size() > 0) {
                    PrayerTimeItems item = prayerTimeModel.getPrayerTime().get(0);
                    item.setSelectedZone(selectedZone);
                    findNextPrayer(new Date(), item);
                    callBack.OnSuccess(item);
                } else {
                    callBack.onFailure("func getPrayerTimeMY : no prayer time");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Timber.d("Error getPrayerTimeMY : "+ error.getMessage());
                // The retry call is asynchronous, so the counter is incremented before its
                // response arrives. Failures while the counter is 0 and 1 retry; the third
                // failure, at 2, reports onFailure, giving three attempts in total.
                if(tryCount <2){
                    getPrayerTimeMY(selectedZone, callBack);
                    Timber.d("Error getPrayerTimeMY failed : retry ");
                    ++tryCount;
                }else {

                    callBack.onFailure("func getPrayerTimeMY : " + error.getMessage());
                }
            }
        });
    }

    /**
     * Checks the prayers from latest to earliest and stops at the first whose time is not after
     * now. For example, with now between asr and maghrib, isha and maghrib are still ahead, asr
     * has passed, so maghrib is next. A null item returns without changes.
     */
    public void findNextPrayer(Date nowDate, PrayerTimeItems prayerTimeItems) {

        if (prayerTimeItems == null)
            return;

        long now = nowDate.getTime();

        //now > isha, next prayer fazr
        if ((PrayerTimeItems.toMili(prayerTimeItems.getIsha()) - now) <= 0) {
            prayerTimeItems.setNextPrayerName(R.string.prayer_fajr);
            prayerTimeItems.setNextPrayerTime(PrayerTimeItems.getTime(prayerTimeItems.getFajr()));
        }
        //now > maghrib, next prayer isha
        else if ((PrayerTimeItems.toMili(prayerTimeItems.getMaghrib()) - now) <= 0) {
            prayerTimeItems.setNextPrayerName(R.string.prayer_isha);
            prayerTimeItems.setNextPrayerTime(PrayerTimeItems.getTime(prayerTimeItems.getIsha()));
        }
        //now > asr, next prayer maghrib
        else if ((PrayerTimeItems.toMili(prayerTimeItems.getAsr()) - now) <= 0) {
            prayerTimeItems.setNextPrayerName(R.string.prayer_maghrib);
            prayerTimeItems.setNextPrayerTime(PrayerTimeItems.getTime(prayerTimeItems.getMaghrib()));
        }
        //now > dhuhr, next prayer asr
        else if ((PrayerTimeItems.toMili(prayerTimeItems.getDhuhr()) - now) <= 0) {
            prayerTimeItems.setNextPrayerName(R.string.prayer_asr);
            prayerTimeItems.setNextPrayerTime(PrayerTimeItems.getTime(prayerTimeItems.getAsr()));
        }
        //now > sunrise, next prayer dhuhr
        else if ((PrayerTimeItems.toMili(prayerTimeItems.getSunrise()) - now) <= 0) {
            prayerTimeItems.setNextPrayerName(R.string.prayer_dhuhr);
            prayerTimeItems.setNextPrayerTime(PrayerTimeItems.getTime(prayerTimeItems.getDhuhr()));
        }
        //now > fazr, next prayer sunrise
        else if ((PrayerTimeItems.toMili(prayerTimeItems.getFajr()) - now) <= 0) {
            prayerTimeItems.setNextPrayerName(R.string.prayer_sunrise);
            prayerTimeItems.setNextPrayerTime(PrayerTimeItems.getTime(prayerTimeItems.getSunrise()));
        }
        else {
            // Reached only when now is before today's fajr, so fajr is next.
            prayerTimeItems.setNextPrayerName(R.string.prayer_fajr);
            prayerTimeItems.setNextPrayerTime(PrayerTimeItems.getTime(prayerTimeItems.getFajr()));
        }

    }

    /**
     * Case-insensitive substring tests in fixed order; the first match wins and returns the
     * canonical name, and unmatched names are returned as given. "kl" must match exactly, so
     * "Pulau Pinang" falls through to the "pinang" test and becomes "Pulau Pinang".
     */
    private String stateNormalize(String stateName) {

        if (stateName.toLowerCase().contains("kuala lumpur") || stateName.toLowerCase().equals("kl")) {
            stateName = "Kuala Lumpur";
        } else if (stateName.toLowerCase().contains("putrajaya")) {
            stateName = "Putrajaya";
        } else if (stateName.toLowerCase().contains("labuan")) {
            stateName = "Labuan";
        } else if (stateName.toLowerCase().contains("perak")) {
            stateName = "Perak";
        } else if (stateName.toLowerCase().contains("pinang")) {
            stateName = "Pulau Pinang";
        } else if (stateName.toLowerCase().contains("johor")) {
            stateName = "Johor";
        } else if (stateName.toLowerCase().contains("kedah")) {
            stateName = "Kedah";
        } else if (stateName.toLowerCase().contains("kelantan")) {
            stateName = "Kelantan";
        } else if (stateName.toLowerCase().contains("melaka")) {
            stateName = "Melaka";
        } else if (stateName.toLowerCase().contains("sembilan")) {
            stateName = "Negeri Sembilan";
        } else if (stateName.toLowerCase().contains("pahang")) {
            stateName = "Pahang";
        } else if (stateName.toLowerCase().contains("perlis")) {
            stateName = "Perlis";
        } else if (stateName.toLowerCase().contains("sabah")) {
            stateName = "Sabah";
        } else if (stateName.toLowerCase().contains("sarawak")) {
            stateName = "Sarawak";
        }

        return stateName;
    }
}
