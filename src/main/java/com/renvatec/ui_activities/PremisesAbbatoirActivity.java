/*
 * Lists premises, abattoirs or ingredients fetched from a remote API, chosen by the "Search by"
 * intent extra, and lets the user narrow the list with a keyword of at least three characters.
 * onCreate picks one of three paths: nearby premises loaded through PremisesAbbatoirController
 * with a static map image, a paged premises or abattoir list built by setCriteria or
 * setCriteriaSearch, or an ingredient list built by setIngredientCriteria or doSearch. Each
 * request is serialised to JSON with Gson and sent through ConnectionAPI, and its success callback
 * fills premAbattListModels or searchModels, the lists the two adapters are given. pageNumber,
 * isSearch and isIngredients are shared state: a page-1 result rebuilds the adapter, while later
 * pages, requested by the adapters through onLoadMore or onLoadMoreIngredients, are appended after
 * a null loading row is removed. The show* methods switch which of five containers is visible.
 */
package com.renvatec.ui_activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.renvatec.R;
import com.renvatec.adapter.IngredientsAdapter;
import com.renvatec.adapter.PremisesAbbatoirAdapter;
import com.renvatec.controller.PremisesAbbatoirController;
import com.renvatec.internal.model.GetPremAbattListCriteriaModel;
import com.renvatec.internal.model.MemBodyModel;
import com.renvatec.internal.model.SearchCriteriaModel;
import com.renvatec.rest_api.base_response.PremAbattListResponse;
import com.renvatec.rest_api.base_response.SearchResponse;
import com.renvatec.rest_api.modules.PremAbattListModel;
import com.renvatec.rest_api.modules.SearchModel;
import com.renvatec.utils.ConnectionAPI;
import com.renvatec.utils.Utility;
import com.renvatec.views.RatioLinearLayout;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Implements both adapter listeners so that load-more and click events come back here from
 * whichever adapter is installed on rv_premises_abbatoir.
 */
public class PremisesAbbatoirActivity extends BaseActivity implements PremisesAbbatoirAdapter.PremisesAbbatoirListener, IngredientsAdapter.IngredientsAdapterListener {

    public final String TAG = "PAA";
    public final String RANDOM_ID = "GetPremAbattList2";
    public final String SEARCH_ID = "SearchPremAbattList";
    public final String RANDOM_INGREDIENTS_ID = "MemProdListIng";
    /**
     * The two ingredient ids are passed as the first argument of getIngredientsList: the search id
     * when isSearch is true, the other one otherwise.
     */
    public final String SEARCH_INGREDIENTS_ID = "ProdListIng";
    /**
     * Compared against the "Search by" extra. NEARBY_PREMISES_FLAG is rewritten to PREMISES_FLAG
     * in onCreate, so the rest of the class sees Premises, Abbatoir or Ingredients; any value
     * other than Premises is sent to the server as an abattoir request.
     */
    public static final String PREMISES_FLAG = "Premises";
    public static final String ABBATOIR_FLAG = "Abbatoir";
    public static final String INGREDIENTS_FLAG = "Ingredients";
    public static final String NEARBY_PREMISES_FLAG = "Nearby Restaurants";

    @BindView(R.id.rv_premises_abbatoir)
    protected RecyclerView rv_premises_abbatoir ;

    @BindView(R.id.btn_go)
    protected Button btn_go ;

    @BindView(R.id.et_search)
    protected EditText et_search ;

    @BindView(R.id.tv_result_text)
    protected TextView tv_result_text ;

    @BindView(R.id.tv_total_item)
    protected TextView tv_total_item ;

    @BindView(R.id.tv_page_number)
    protected TextView tv_page_number ;

    @BindView(R.id.rl_loading_container)
    protected RelativeLayout rl_loading_container ;

    @BindView(R.id.ll_empty_container)
    protected LinearLayout ll_empty_container ;

    @BindView(R.id.tv_text_alert)
    protected TextView tv_text_alert ;

    @BindView(R.id.ll_alert_container)
    protected LinearLayout rl_alert_container ;

    @BindView(R.id.ll_no_internet_container)
    protected LinearLayout ll_no_internet_container ;

    @BindView(R.id.ll_result_container)
    protected LinearLayout ll_result_container ;

    @BindView(R.id.ll_result_information)
    protected LinearLayout ll_result_information ;

    @BindView(R.id.ll_edittext_container)
    protected RatioLinearLayout ll_edittext_container ;

    @BindView(R.id.btn_goto_search_productname)
    protected Button btn_goto_search_productname ;

    @BindView(R.id.imageMap)
    protected ImageView imageMap;

    @BindView(R.id.icZoom)
    protected ImageView icZoom ;

    /**
     * 1-based page number sent with every list request. Success callbacks use it to choose between
     * replacing the list (page 1) and appending to it (later pages). It is incremented by the
     * load-more methods and reset to 1 by doSearch.
     */
    protected int pageNumber = 1 ;

    /**
     * Rows for PremisesAbbatoirAdapter in the paged path. While the next page is being fetched, a
     * null entry at the end stands for the loading row.
     */
    protected ArrayList<PremAbattListModel> premAbattListModels = new ArrayList<>();

    /**
     * Rows for IngredientsAdapter, with the same null loading-row convention as
     * premAbattListModels.
     */
    protected ArrayList<SearchModel> searchModels = new ArrayList<>();

    protected PremisesAbbatoirAdapter premisesAbbatoirAdapter ;

    protected IngredientsAdapter ingredientsAdapter ;

    /**
     * Value of the "Search by" extra. It selects the request flags, forms the record-location key
     * in the click handlers, is passed to the details screen, and is shown as the result text when
     * the search box is empty.
     */
    private String type ;
    String title ;
    /**
     * Keyword sent as the name filter once isSearch is true. doSearch stores it trimmed; onCreate
     * stores the intent extra as it is.
     */
    private String keySearch ;
    private String keySearchFromMainAcitivty;

    String keyword;
    /**
     * Makes paging and the request id use the search request instead of the plain list. It is set
     * when a keyword search starts and is never reset in this class.
     */
    protected boolean isSearch = false  ;

    /**
     * Set only in onCreate for the Ingredients type. It routes doSearch to the ingredient search
     * instead of the premises or abattoir search.
     */
    protected boolean isIngredients = false ;

    /**
     * Language code sent as langCode in premises and abattoir requests and to the nearby call;
     * built as "en-" plus the stored Language preference, so the default gives "en-en" and a
     * stored "ms" gives "en-ms".
     */
    String language;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premises_abbatoir);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        language = "en-" + prefs.getString("Language", "en");
        Log.i("language", language);

        Intent intent = getIntent();
        if (intent != null){
            // The loading layout is shown first; each request's callback later replaces it with
            // the result, alert or no-internet layout.
            showLoadingLayout();
            type = intent.getStringExtra("Search by");
            title = intent.getStringExtra("type");
            keyword = intent.getStringExtra("Search keyword");
            getToolbar().setTitle(title);
            ll_result_information.setVisibility(View.GONE);
            // The keyword is copied into the search box because doSearch and setUIInfoResults read
            // it back from there.
            et_search.setText(intent.getStringExtra("Search keyword"));
            // For every non-ingredient type, the product-name button is hidden and the not-found
            // text is chosen. Only Premises gets its own message; abattoir and nearby get the
            // generic one, because the nearby type is rewritten only after this check.
            if (!type.equals(INGREDIENTS_FLAG)){
                btn_goto_search_productname.setVisibility(View.GONE);
                if (type.equals(PREMISES_FLAG)) {
                    tv_text_alert.setText(getResources().getString(R.string.premise_not_found));
                } else {
                    tv_text_alert.setText(getResources().getString(R.string.not_found));
                }
                // Nearby mode: type becomes Premises so clicks and record keys behave as premises,
                // and the search box is hidden. The controller call uses the location fields and
                // API object from the base class, and the adapter is built here from the
                // controller's list with zero counts, instead of through setupListAdapter.
                if (type.equals(NEARBY_PREMISES_FLAG)){
                    type = PREMISES_FLAG ;
                    ll_edittext_container.setVisibility(View.GONE);
                    PremisesAbbatoirController.with(PremisesAbbatoirActivity.this)
                            .getNearByPremises(language,mobileID, Latitude, Longitude, ghdpApi, 0, new PremisesAbbatoirController.GetNearBylPremisesCallBack() {
                        @Override
                        public void OnSuccess(ArrayList<PremAbattListModel> response) {
                            showResultLayout();
                            LinearLayoutManager layoutManager = new LinearLayoutManager(PremisesAbbatoirActivity.this);
                            rv_premises_abbatoir.setLayoutManager(layoutManager);
                            rv_premises_abbatoir.setItemAnimator(new DefaultItemAnimator());
                            premisesAbbatoirAdapter = new PremisesAbbatoirAdapter(PremisesAbbatoirActivity.this, 0, 0, response, true);
                            premisesAbbatoirAdapter.setPremisesAbbatoirListener(PremisesAbbatoirActivity.this);
                            premisesAbbatoirAdapter.setLoad(true);
                            rv_premises_abbatoir.setAdapter(premisesAbbatoirAdapter);
                            imageMap.setVisibility(View.VISIBLE);
                            icZoom.setVisibility(View.VISIBLE);
                            // setupImageMap reads element 0, so this path relies on the controller
                            // returning at least one result.
                            setupImageMap(response);
                            getToolbar().setTitle(getResources().getString(R.string.nearby_title));
                            // The subtitle is the number of adapter rows followed by the nearby
                            // title string, for example "12 " plus that string for twelve results.
                            String subTitle = String.format("%s %s", premisesAbbatoirAdapter.getItemCount(), getString(R.string.nearby_title));
                            getToolbar().setSubtitle(subTitle);

                        }

                        @Override
                        public void onFailure(String status) {
                            showNoInternetLayout();
                        }
                    });
                } else {
                    // With an empty keyword the plain list is requested. With any non-empty
                    // keyword a search starts directly, without doSearch's three-character check.
                    if (intent.getStringExtra("Search keyword") != null){
                        if (intent.getStringExtra("Search keyword").equalsIgnoreCase("")){
                            setCriteria(type, 0, 0);
                        } else {
                            isSearch = true ;
                            keySearch = intent.getStringExtra("Search keyword");
                            setCriteriaSearch(type, 0, 0);
                        }
                    } else {
                        setCriteria(type, 0, 0);
                    }
                }

            } else {
                isIngredients = true ;
                // doSearch reads the keyword back from et_search, which was filled from the same
                // extra above. A keyword of fewer than 3 characters lists all ingredients instead.
                if (intent.getStringExtra("Search keyword") != null && intent.getStringExtra("Search keyword").length() >= 3){
                    keySearch = intent.getStringExtra("Search keyword");
                    doSearch();
                } else {
                    setIngredientCriteria(0, 0);
                }
            }

        }

        // Wires the keyboard search action to doSearch; it runs after the first request has
        // already been started.
        initView();


        // Location updates start only when Google Play Services is available and the
        // saved_permission flag stored in tinyDB is true.
        if (Utility.isGooglePlayServicesAvailable(this)) {
            if(tinyDB.getBoolean("save_permission")) {
                startLocationUpdates();
            }

        }

    }

    /**
     * Builds a Google Static Maps URL centred on the first result's branch name, adds a red marker
     * labelled C for each result up to the cap, and loads the image into imageMap with Glide. The
     * memory cache is skipped so the image is fetched again each time, and the source data is
     * cached on disk.
     */
    private void setupImageMap(ArrayList<PremAbattListModel> response) {
        StringBuilder mapString = new StringBuilder(response.size());
        int num = 0;

        String name = response.get(0).getBranchName();
        // A "#" would end the URL and start its fragment, so it is percent-encoded; for example
        // "Cafe #2" becomes "Cafe %232". Other characters are left unencoded.
        if (name.contains("#")) name = name.replaceAll("#", "%23");

        String startPoint = "https://maps.googleapis.com/maps/api/staticmap?center=" + name + "&zoom=14&size=600x300&maptype=roadmap";
        mapString.append(startPoint);

        // at most 21 markers are added to the static map
        for (PremAbattListModel premAbattListModel : response) {
            // %7C is the percent-encoded "|" that separates marker style, label and position in
            // the markers parameter.
            String latLong = "&markers=color:red%7Clabel:C%7C" + premAbattListModel.getLatitude() + "," + premAbattListModel.getLongitude();
            mapString.append(latLong);

            // The break runs after the append, so the marker for num 20 is still added; that gives
            // indices 0 through 20.
            if (num == 20) break;
            num++;
        }

        Log.i(TAG, "xx latLong: " + mapString.toString());
        mapString.append("&key=YOUR_MAPS_API_KEY");

        // The application context is used for the Glide request.
        Glide.with(getApplicationContext()).load(mapString.toString())
                .placeholder(R.color.white)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageMap);
    }


    /**
     * Tapping the static map records an analytics event and opens the map screen for premises
     * only, whatever the current type is.
     */
    @OnClick(R.id.imageMap)
    public void btnPremisesMap(){
        trackEvent("Android", "Btn premises map clicked", "Search by premise map");
        Intent intent = new Intent (PremisesAbbatoirActivity.this ,
                PremisesAbbatoirMapActivity.class);
        intent.putExtra("Search by", PREMISES_FLAG);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the disposable container from the base class each time the activity stops.
        disposable.clear();
    }

    private void initView(){
        // The keyboard's search action runs the same search as the Go button. Returning false
        // leaves the event unconsumed, so the system's default handling still runs.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    doSearch();
                    return false ;
                }
                return false;
            }
        });

    }

    private void doSearch(){
        ll_result_information.setVisibility(View.VISIBLE);
        // Requires at least three characters, counted before trimming, so "  ab" passes and
        // searches for "ab". Shorter input shows a toast and leaves the current results in place.
        if (!et_search.getText().toString().equals("") && et_search.getText().toString().length() >= 3){
            Utility.hideKeyboardFrom(this , btn_go);
            getToolbar().setSubtitle("");
            showLoadingLayout();
            isSearch = true ;
            // Resetting to page 1 makes the success callback replace the list and build a new
            // adapter instead of appending to the old results.
            pageNumber = 1 ;
            keySearch = et_search.getText().toString().trim();
            if (!isIngredients){
                setCriteriaSearch(type, 0, 0);
            } else {
                setIngredientCriteriaSearch(0, 0);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.please_enter_3), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_go)
    protected void onBtnGoClicked(){
        doSearch();

    }

    /**
     * Plain ingredient list request: page size 10, the current page, and the count and page total
     * last reported by the adapter (0 and 0 on the first call).
     */
    private void setIngredientCriteria(int count, int totalPage){
        MemBodyModel memBodyModel = new MemBodyModel();
        memBodyModel.setPagesize(10);
        memBodyModel.setPageNumber(pageNumber);
        memBodyModel.setTotalCount(count);
        memBodyModel.setTotalPages(totalPage);
        String json = new Gson().toJson(memBodyModel);
        getIngredientsList(json);
    }

    /**
     * Ingredient search request: the same paging fields as the plain request, plus keySearch as
     * the product name.
     */
    public void setIngredientCriteriaSearch(Integer count, Integer totalPage){
        Timber.d("setIngredientCriteriaSearch");
        SearchCriteriaModel searchCriteriaModel = new SearchCriteriaModel();
        searchCriteriaModel.setPagesize(10);
        searchCriteriaModel.setPageNumber(pageNumber);
        searchCriteriaModel.setProductName(keySearch);
        searchCriteriaModel.setTotalCount(count);
        searchCriteriaModel.setTotalPages(totalPage);
        String json = new Gson().toJson(searchCriteriaModel);
        getIngredientsList(json);
    }

    /**
     * Sends the JSON under the id selected by isSearch. A non-empty result shows the list: page 1
     * replaces searchModels and builds a new adapter, and later pages are appended. A null or
     * empty result shows the alert layout, even on a later page. A network or server failure shows
     * the no-internet layout.
     */
    private void getIngredientsList(String json){
        Log.i(TAG, "getIngredientsList: ");
        Log.d(TAG, json);
        String idIngredients = RANDOM_INGREDIENTS_ID;
        if (isSearch){
            idIngredients = SEARCH_INGREDIENTS_ID ;
        }
        ConnectionAPI.getClient().getIngredientsList(idIngredients , json, new Callback<SearchResponse>() {

            @Override
            public void success(SearchResponse searchResponse, Response response) {
                if (searchResponse.getResults() != null && searchResponse.getResults().size() != 0){
                    Log.d(TAG, "" + searchResponse.getResults().get(0).getProductName());
                    showResultLayout();

                    if (pageNumber == 1){
                        if (searchModels.size() != 0){
                            searchModels.clear();
                        }
                        searchModels.addAll(searchResponse.getResults());
                        setupListAdapter(searchResponse);
                    } else {
                        // drop the loading placeholder added by onLoadMoreIngredients
                        searchModels.remove(searchModels.size() - 1);
                        // After the removal, the size equals the removed row's index; for example,
                        // with 10 rows plus the loading row, index 10 is removed and 10 is
                        // notified.
                        ingredientsAdapter.notifyItemRemoved(searchModels.size());
                        searchModels.addAll(searchResponse.getResults());
                        ingredientsAdapter.notifyDataSetChanged();
                        // Re-arms the adapter to ask for the next page; onLoadMoreIngredients
                        // turned loading off while this request was running.
                        ingredientsAdapter.setLoad(true);
                    }
                    setUIInfoResults(searchResponse);
                } else {
                    showAlertLayout();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                showNoInternetLayout();
                Timber.d("Error : " + error.getMessage());
            }
        });
    }

    /**
     * Plain premises or abattoir request: page size 10, and exactly one of the two flags set to 1.
     * Any type other than Premises is treated as an abattoir.
     */
    private void setCriteria(String type, Integer count, Integer totalPage){
        Log.d(TAG, type);
        GetPremAbattListCriteriaModel premAbattListCriteriaModel = new GetPremAbattListCriteriaModel();
        premAbattListCriteriaModel.setPagesize(10);
        premAbattListCriteriaModel.setPageNumber(pageNumber);
        if (type.equals(PREMISES_FLAG)){
            premAbattListCriteriaModel.setPremisesFlag(1);
            premAbattListCriteriaModel.setAbattoirFlag(0);
        } else {
            premAbattListCriteriaModel.setPremisesFlag(0);
            premAbattListCriteriaModel.setAbattoirFlag(1);
        }
        premAbattListCriteriaModel.setTotalPages(totalPage);
        premAbattListCriteriaModel.setTotalCount(count);
        premAbattListCriteriaModel.setLangCode(language);
        getPremisesOrAbbatoirList(premAbattListCriteriaModel);
    }

    /**
     * Search request: the keyword goes into the name field that matches the flag, and the other
     * name is sent as an empty string.
     */
    public void setCriteriaSearch(String type, Integer count, Integer totalPage){
        GetPremAbattListCriteriaModel premAbattListCriteriaModel = new GetPremAbattListCriteriaModel();
        premAbattListCriteriaModel.setPagesize(10);
        premAbattListCriteriaModel.setPageNumber(pageNumber);
        if (type.equals(PREMISES_FLAG)){
            premAbattListCriteriaModel.setPremisesFlag(1);
            premAbattListCriteriaModel.setAbattoirFlag(0);
            premAbattListCriteriaModel.setPremisesName(keySearch);
            premAbattListCriteriaModel.setAbattoirName("");
        } else {
            premAbattListCriteriaModel.setPremisesFlag(0);
            premAbattListCriteriaModel.setAbattoirFlag(1);
            premAbattListCriteriaModel.setPremisesName("");
            premAbattListCriteriaModel.setAbattoirName(keySearch);
        }
        premAbattListCriteriaModel.setTotalPages(totalPage);
        premAbattListCriteriaModel.setTotalCount(count);
        premAbattListCriteriaModel.setLangCode(language);
        getPremisesOrAbbatoirList(premAbattListCriteriaModel);
    }

    /**
     * Serialises the criteria and posts it as the getPremAbattList2 call. The success handling
     * follows getIngredientsList: page 1 replaces the list and rebuilds the adapter, later pages
     * drop the loading row and append. An empty result shows the alert layout and a failure shows
     * the no-internet layout.
     */
    private void getPremisesOrAbbatoirList(GetPremAbattListCriteriaModel model){
        String json = new Gson().toJson(model);
        Log.d(TAG, "xx params getPremisesOrAbbatoirList " + json);
        ConnectionAPI.getClient().getPremAbattList2(json, new Callback<PremAbattListResponse>() {
            @Override
            public void success(PremAbattListResponse premAbattListResponse, Response response) {
                if (premAbattListResponse.getResults() != null && premAbattListResponse.getResults().size() != 0){
                    Log.d(TAG, "" + premAbattListResponse.getResults().get(0).getCompanyName());
                    Log.d(TAG, "latitude: "+ premAbattListResponse.getResults().get(0).getLatitude());
                    Log.d(TAG, "longitude: "+ premAbattListResponse.getResults().get(0).getLongitude());
                    showResultLayout();
                    if (pageNumber == 1){
                        if (premAbattListModels.size() != 0){
                            premAbattListModels.clear();
                        }
                        premAbattListModels.addAll(premAbattListResponse.getResults());
                        setupListAdapter(premAbattListResponse);
                    } else {
                        // drop the loading placeholder added by onLoadMore
                        premAbattListModels.remove(premAbattListModels.size() - 1);
                        // As with ingredients, the post-removal size is the index of the loading
                        // row that was just removed.
                        premisesAbbatoirAdapter.notifyItemRemoved(premAbattListModels.size());
                        premAbattListModels.addAll(premAbattListResponse.getResults());
                        premisesAbbatoirAdapter.notifyDataSetChanged();
                        // Re-enables loading, which onLoadMore switched off before this request.
                        premisesAbbatoirAdapter.setLoad(true);
                    }
                    setUIInfoResults(premAbattListResponse);
                    // Outside search mode the subtitle shows loaded rows over the server total;
                    // for example, 20 rows of 57 gives "20/57" followed by the items string.
                    // Search mode leaves the subtitle that doSearch cleared.
                    if (!isSearch){
                        String subTitle = String.format("%d/%s %s", premisesAbbatoirAdapter.getItemCount(), premAbattListResponse.getTotalCount(), getString(R.string.items));
                        getToolbar().setSubtitle(subTitle);
                    }
                } else {
                    showAlertLayout();
                }

            }
            @Override
            public void failure(RetrofitError error) {
                showNoInternetLayout();
                Timber.d("Error : " + error.getMessage());
            }
        });
    }

    /**
     * Called only for a page-1 ingredient result. It installs a fresh layout manager and adapter,
     * handing it searchModels along with the total count and pages, which the adapter passes back
     * in onLoadMoreIngredients.
     */
    private void setupListAdapter(SearchResponse searchResponse){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_premises_abbatoir.setLayoutManager(layoutManager);
        rv_premises_abbatoir.setItemAnimator(new DefaultItemAnimator());
        ingredientsAdapter = new IngredientsAdapter(this, searchResponse.getTotalCount(), searchResponse.getTotalPages(),searchModels);
        ingredientsAdapter.setIngredientsAdapterListener(this);
        ingredientsAdapter.setLoad(true);
        rv_premises_abbatoir.setAdapter(ingredientsAdapter);
    }

    /**
     * Page-1 counterpart for premises and abattoirs. The adapter is given premAbattListModels,
     * which the callbacks and onLoadMore later change before notifying it.
     */
    private void setupListAdapter(PremAbattListResponse premAbattListResponse){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_premises_abbatoir.setLayoutManager(layoutManager);
        rv_premises_abbatoir.setItemAnimator(new DefaultItemAnimator());
        premisesAbbatoirAdapter = new PremisesAbbatoirAdapter(this, premAbattListResponse.getTotalCount(), premAbattListResponse.getTotalPages(), premAbattListModels, false);
        premisesAbbatoirAdapter.setPremisesAbbatoirListener(this);
        premisesAbbatoirAdapter.setLoad(true);
        rv_premises_abbatoir.setAdapter(premisesAbbatoirAdapter);
    }


    /**
     * Fills the result header from the response and the current page; for example, 57 results on
     * page 2 of 6 for "beef" give "57 Items", "Results for beef" and "Page 2/6". The labels are
     * fixed English text, not resources.
     */
    public void setUIInfoResults(SearchResponse searchResponse){
        String items = " Items";
        String resultFor = "Results for ";
        String resultText = !et_search.getText().toString().equals("") ? et_search.getText().toString() : type ;
        String pageText = "Page ";
        String pageOf = "/";
        tv_total_item.setText(String.format("%s%s", searchResponse.getTotalCount(), items));
        tv_result_text.setText(String.format("%s%s", resultFor, resultText));
        tv_page_number.setText(String.format("%s%d%s%s", pageText, pageNumber, pageOf, searchResponse.getTotalPages()));
    }

    /**
     * Same header as the ingredient overload, taken from a premises or abattoir response.
     */
    public void setUIInfoResults(PremAbattListResponse premAbattListResponse){
        String items = " Items" ;
        String resultFor = "Results for ";
        String resultText = !et_search.getText().toString().equals("") ? et_search.getText().toString() : type ;
        String pageText = "Page ";
        String pageOf = "/";
        Log.i(TAG, "setUIInfoResults: ");
        tv_total_item.setText(String.format("%s%s", premAbattListResponse.getTotalCount(), items));
        tv_result_text.setText(String.format("%s%s", resultFor, resultText));
        tv_page_number.setText(String.format("%s%d%s%s", pageText, pageNumber, pageOf, premAbattListResponse.getTotalPages()));
    }

    @Override
    public void onLoadMore(final Integer count, final Integer totalPage) {
        // Posting to the RecyclerView defers the list and adapter changes until after the current
        // scroll or layout pass, during which RecyclerView does not allow adapter notifications.
        rv_premises_abbatoir.post(new Runnable() {
            @Override
            public void run() {
                pageNumber++ ;
                // When the incremented page exceeds totalPage, no loading row is added and no
                // request is sent.
                if (pageNumber <= totalPage){
                    premAbattListModels.add(null);
                    premisesAbbatoirAdapter.notifyItemInserted(premAbattListModels.size() - 1);
                    if (Utility.isNetworkAvailable(PremisesAbbatoirActivity.this)){
                        // Turning loading off stops the adapter from asking again until the
                        // success callback calls setLoad(true).
                        premisesAbbatoirAdapter.setLoad(false);
                        if (!isSearch){
                            setCriteria(type, count, totalPage);
                        } else {
                            setCriteriaSearch(type, count, totalPage);
                        }
                    } else {
                        // Offline: the loading row and the page are taken back, so a later scroll
                        // asks for this page again.
                        premAbattListModels.remove(premAbattListModels.size() - 1);
                        premisesAbbatoirAdapter.notifyItemRemoved(premAbattListModels.size());
                        pageNumber-- ;
                    }
                }

            }
        });

    }

    @Override
    public void onProductClicked(PremAbattListModel abattListModel) {
        // A null model is the loading row, so taps on it are ignored.
        if (abattListModel != null){
            // The record key is the type plus "ID", for example "PremisesID". The model goes to
            // the details screen as a Serializable under "padetails", together with the type.
            setRecordLocation(type +"ID", abattListModel.getID());
            Bundle bundle = new Bundle();
            bundle.putSerializable("padetails", abattListModel);
            Intent intent = new Intent(this, PremisesAbbatoirDetailsActivity.class);
            intent.putExtra("type", type);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMoreIngredients(final Integer count, final Integer totalPage) {
        // Mirrors onLoadMore for searchModels and the ingredient requests: posted after the scroll
        // pass, a null loading row added, and loading turned off until the response arrives.
        rv_premises_abbatoir.post(new Runnable() {
            @Override
            public void run() {
                pageNumber++ ;
                if (pageNumber <= totalPage){
                    searchModels.add(null);
                    ingredientsAdapter.notifyItemInserted(searchModels.size() - 1);
                    if (Utility.isNetworkAvailable(PremisesAbbatoirActivity.this)){
                        ingredientsAdapter.setLoad(false);
                        if (!isSearch){
                            setIngredientCriteria(count, totalPage);
                        } else {
                            setIngredientCriteriaSearch(count, totalPage);
                        }
                    } else {
                        // Offline, as in onLoadMore.
                        searchModels.remove(searchModels.size() - 1);
                        ingredientsAdapter.notifyItemRemoved(searchModels.size());
                        pageNumber-- ;
                    }
                }
            }
        });

    }

    @Override
    public void onIngredientsClicked(SearchModel searchModel) {
        if (searchModel != null){
            // The key here is normally "IngredientsID", since type keeps the Ingredients extra in
            // this mode.
            setRecordLocation(type + "ID", searchModel.getProductID());
            // ProductInfoActivity receives the product id and its name flag as separate extras.
            Intent intent = new Intent(this, ProductInfoActivity.class);
            intent.putExtra("product_id", searchModel.getProductID());
            intent.putExtra("name_flag" , searchModel.getProductNameflag());
            startActivity(intent);
        }
    }

    /**
     * Each show* method makes exactly one of the five containers visible and hides the other four,
     * so the last call decides what the user sees.
     */
    public void showResultLayout(){
        ll_result_container.setVisibility(View.VISIBLE);
        rl_alert_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        ll_empty_container.setVisibility(View.GONE);
    }

    private void showAlertLayout(){
        ll_result_container.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.VISIBLE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        ll_empty_container.setVisibility(View.GONE);
    }

    private void showLoadingLayout(){
        ll_result_container.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.VISIBLE);
        ll_empty_container.setVisibility(View.GONE);
    }

    private void showNoInternetLayout(){
        ll_result_container.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.VISIBLE);
        ll_empty_container.setVisibility(View.GONE);
    }

    /**
     * Shows only the empty container, which none of the other show methods reveal.
     */
    private void showEmptyLayout(){
        ll_result_container.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        ll_empty_container.setVisibility(View.VISIBLE);
    }

}
