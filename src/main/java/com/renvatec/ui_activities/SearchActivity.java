/*
 * Runs a search screen that works in one of two ways, chosen by the "type" intent extra: a typed
 * keyword for product, brand or company searches, or a country list followed by a state list. REST
 * calls through ConnectionAPI fill shared lists, and their callbacks pick the visible container
 * through the show*Layout methods. Paging state is held in pageNumber, totalPages and isLoading. A
 * first page rebuilds the adapter in setupUI, and EndlessRecyclerView then calls shouldLoad and
 * loadNextPage to append later pages. With no keyword, a most-viewed product list is loaded and
 * paged through onLoadMoreMem instead. checkTypeOf must run after the intent extras are read,
 * because its branches use type, intentTargetMarket and the intent itself.
 */
package com.renvatec.ui_activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renvatec.R;
import com.renvatec.adapter.CountrySearchAdapter;
import com.renvatec.adapter.MemProdListAdapter;
import com.renvatec.adapter.SearchAdapter;
import com.renvatec.adapter.StateSearchAdapter;
import com.renvatec.internal.model.MemBodyModel;
import com.renvatec.internal.model.SearchCriteriaModel;
import com.renvatec.rest_api.base_response.CountryListResponse;
import com.renvatec.rest_api.base_response.MemProdListResponse;
import com.renvatec.rest_api.base_response.SearchResponse;
import com.renvatec.rest_api.base_response.StateListResponse;
import com.renvatec.rest_api.modules.CountryListModel;
import com.renvatec.rest_api.modules.MemProdListModel;
import com.renvatec.rest_api.modules.SearchModel;
import com.renvatec.rest_api.modules.StateListModel;
import com.renvatec.rest_api.modules.StateSearchCriteriaModel;
import com.renvatec.utils.ConnectionAPI;
import com.renvatec.utils.Utility;
import com.renvatec.views.RatioLinearLayout;
import com.renvatec.widgets.EndlessRecyclerView;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Acts as the listener for both list adapters and as the Pager of rv_search, whose shouldLoad and
 * loadNextPage calls drive the keyword and state paging.
 */
public class SearchActivity extends BaseActivity implements SearchAdapter.SearchAdapterListener,
    MemProdListAdapter.MemProdListAdapterListener, EndlessRecyclerView.Pager {

  private static final String TAG = SearchActivity.class.getSimpleName();
  /**
   * Request body for the keyword and country endpoint; doSearch rebuilds it for each search.
   */
  protected SearchCriteriaModel searchCriteriaModel;
  /**
   * Request body for the state endpoint, built when a state is picked and again for each later
   * state page.
   */
  StateSearchCriteriaModel stateSearchCriteriaModel;
  Intent intent;
  /**
   * Set to true once a country is picked; showAlertLayout then swaps the alert text and hides
   * verTxt.
   */
  Boolean isCountry;
  protected boolean isSelectedCountry;
  @BindView(R.id.tv_empty)
  protected TextView tv_empty;
  @BindView(R.id.et_search)
  protected EditText et_search;
  @BindView(R.id.ll_search_result_container)
  protected LinearLayout ll_search_result_container;
  @BindView(R.id.ll_alert_container)
  protected LinearLayout rl_alert_container;
  @BindView(R.id.ll_empty_container)
  protected LinearLayout ll_empty_container;
  @BindView(R.id.rl_loading_container)
  protected RelativeLayout rl_loading_container;
  @BindView(R.id.ll_state_container)
  protected LinearLayout ll_state_container;
  @BindView(R.id.ll_no_internet_container)
  protected LinearLayout ll_no_internet_container;
  @BindView(R.id.ll_edittext_container)
  protected RatioLinearLayout ll_edittext_container;
  @BindView(R.id.ll_most_viewed_container)
  protected LinearLayout ll_most_viewed_container;
  @BindView(R.id.rv_search)
  protected EndlessRecyclerView rv_search;
  @BindView(R.id.rv_most_viewed)
  protected RecyclerView rv_most_viewed;
  @BindView(R.id.rv_country)
  protected RecyclerView rv_country;
  @BindView(R.id.rv_state)
  protected RecyclerView rv_state;
  @BindView(R.id.tv_result_text)
  protected TextView tv_result_text;
  @BindView(R.id.tv_total_item)
  protected TextView tv_total_item;
  @BindView(R.id.btn_go)
  protected Button btn_go;
  @BindView(R.id.btn_choose_country)
  protected Button btn_choose_country;
  @BindView(R.id.btn_goto_search_productname)
  protected Button btn_goto_search_productname;
  /**
   * Alert message view; showAlertLayout replaces its text once a country has been picked.
   */
  @BindView(R.id.tv_text_alert)
  protected TextView tv_no_cb;
  @BindView(R.id.fl_country_list_container)
  protected FrameLayout fl_country_list_container;
  /**
   * doSearch tests these flags in the order product, brand, company, country, and the first true
   * one picks the request field. typeCountry and typeState can both be true after a country from
   * the intent is followed by a state pick.
   */
  protected boolean typeProduct = false;
  protected boolean typeBrand = false;
  protected boolean typeCompany = false;
  protected boolean typeCountry = false;
  protected boolean typeState = false;
  /**
   * Handed to SearchAdapter in setupUI; later pages are appended to it and then followed by
   * notifyDataSetChanged rather than a new adapter.
   */
  protected ArrayList<SearchModel> searchModels = new ArrayList<>();
  protected ArrayList<MemProdListModel> memProdListModels = new ArrayList<>();
  protected ArrayList<CountryListModel> countryListModels = new ArrayList<>();
  protected ArrayList<StateListModel> stateListModels = new ArrayList<>();
  protected SearchAdapter searchAdapter;
  protected MemProdListAdapter memProdListAdapter;
  protected CountrySearchAdapter countrySearchAdapter;
  protected StateSearchAdapter stateSearchAdapter;
  /**
   * pageNumber starts at 1 and is reset to 1 by a new search or a state pick. Only loadNextPage
   * increments it. totalPages comes from each first-page response.
   */
  protected Integer pageNumber = 1, totalCount = 0, totalPages = 0;
  /**
   * The last keyword of each type, kept so loadNextPage requests later pages with the same keyword
   * even if the field text has changed since.
   */
  protected String productName = "", brandName = "", companyName = "";
  /**
   * targetMarket stays "0" for keyword searches and becomes the picked country's ID. stateCode is
   * set by a state pick and sent with every state page.
   */
  protected String targetMarket = "0", countryName = "", stateCode = "";
  protected String keyword, language, typeSearch, type;
  @BindView(R.id.rl_country_container)
  protected RelativeLayout rl_country_container;
  @BindView(R.id.text_state_total_products)
  protected TextView text_state_total_products;
  @BindView(R.id.tv_page_number)
  protected TextView tv_page_number;

  protected ListPopupWindow listPopupWindow;

  @BindView(R.id.verTxt)
  protected TextView verTxt;
  /**
   * Page size written into the SearchCriteriaModel and MemBodyModel request bodies.
   */
  protected final Integer pageSize = 20;
  /**
   * Set by loadNextPage() and cleared when a later page arrives with results or a new first page
   * arrives. An empty or failed page leaves it true, so shouldLoad() requests no further pages of
   * that search.
   */
  private boolean isLoading = false;

  /**
   * Non-empty only when the activity is launched with a targetMarket extra; btnCountryClicked and
   * backToCountry clear it.
   */
  protected String intentTargetMarket = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search);
    Log.i(TAG, "onCreate:");
    // Cleared on each creation, so the migration text in showAlertLayout appears only after a
    // country is picked in this instance.
    isCountry = false;
    setSupportActionBar(mToolbar);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SearchActivity.this.finish();
      }
    });
    // All extras are read before checkTypeOf runs, because it may start network calls and
    // searchIntentKeyword reads the intent again.
    intent = getIntent();
    if (intent != null) {
      type = intent.getStringExtra("type");
      typeSearch = intent.getStringExtra("Search by");
      language = intent.getStringExtra("language");
      // Assigned only when the extra is present, so intentTargetMarket keeps its "" default
      // otherwise.
      if (intent.getStringExtra("targetMarket") != null) {
        intentTargetMarket = intent.getStringExtra("targetMarket");
      }
      // Default title; the "State" branch of checkTypeOf may overwrite it with the country title.
      getToolbar().setTitle(getResources().getString(R.string.search_by) + " " + typeSearch);
      checkTypeOf(type);
    }
    // Listeners are attached after checkTypeOf, so a search started from the intent keyword does
    // not pass through the editor listener.
    setListener();

    // Location updates start only when the stored save_permission flag is true and Google Play
    // Services are available.
    if (tinyDB.getBoolean("save_permission")) {
      if (Utility.isGooglePlayServicesAvailable(this)) {
        startLocationUpdates();
      }
    }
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
  }

  private void setListener() {
    et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
          Utility.hideKeyboardFrom(SearchActivity.this, et_search);
        }
      }
    });

    // The keyboard's search action runs the same search as the Go button; returning false leaves
    // the event unconsumed, so default handling continues.
    et_search.setOnEditorActionListener(new EditText.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          doSearch(true);
        }
        return false;
      }
    });
  }

  // Searches with the keyword passed in the intent, or shows the most viewed products when there is none
  private void searchIntentKeyword() {

    // A missing keyword extra and an empty one both request page 1 of the most viewed list.
    if (intent.getStringExtra("Search keyword") != null) {
      et_search.setText(intent.getStringExtra("Search keyword"));
      // Only the exact empty string goes to the most viewed list. A one- or two-character keyword
      // still reaches doSearch, which rejects it with a toast.
      if (intent != null && intent.getStringExtra("Search keyword") != null && intent.getStringExtra("Search keyword").equalsIgnoreCase("")) {
        setMemBodyModel(1, 0, 0);
      } else {
        doSearch(true);
      }

    } else {
      setMemBodyModel(1, 0, 0);
    }
  }

  private void checkTypeOf(String typeName) {
    // A null type sets no flag and starts no request, so the screen keeps its initial layout.
    if (typeName == null) return;

    switch (typeName) {
      case "Product":
        // The Product, Brand and Company branches differ only in which flag they set.
        setHint(typeName);
        showEdittext();
        tv_empty.setText(R.string.search_text_empty_list_textfield);
        typeProduct = true;
        searchIntentKeyword();
        break;

      case "Brand":
        setHint(typeName);
        showEdittext();
        tv_empty.setText(R.string.search_text_empty_list_textfield);
        typeBrand = true;
        searchIntentKeyword();
        break;

      case "Company":
        setHint(typeName);
        showEdittext();
        tv_empty.setText(R.string.search_text_empty_list_textfield);
        typeCompany = true;
        searchIntentKeyword();
        break;

      case "Country":
        showCountryBtn();
        // getCountryList hides the country button again while the list loads. Only its failure
        // path or a later search shows the button again.
        getCountryList();
        tv_empty.setText(R.string.search_text_empty_list_button);
        typeCountry = true;
        break;

      // Also reached when a country is picked in the list. In that case intentTargetMarket is "",
      // so the state branch runs with the targetMarket and countryName just set by the picker.
      case "State":
        showCountryBtn();

        if (!intentTargetMarket.equalsIgnoreCase("")) {
          getToolbar().setTitle(getResources().getString(R.string.search_by) + " " + getResources().getString(R.string.country));
          // targetMarket and countryName come from the extras. typeCountry is set so that an empty
          // state list falls back to a country-wide doSearch on this targetMarket.
          targetMarket = intent.getStringExtra("targetMarket");
          countryName = intent.getStringExtra("countryName");
          typeCountry = true;
        } else {
          tv_empty.setText(R.string.search_text_empty_list_button_state);
          typeState = true;
        }

        // An empty or failed state list clears typeState and calls doSearch(false) instead of
        // showing states.
        getStateList();

    }
  }

  /**
   * Builds the paging body for the most viewed endpoint. Page 1 replaces the list and rebuilds the
   * adapter; any other page is appended. For example, onLoadMoreMem(3, 57, 3) sends page 3 with
   * pageSize 20 and appends the results.
   */
  public void setMemBodyModel(Integer pageNumber, Integer totalCount, Integer totalPages) {

    Log.i(TAG, "setMemBodyModel: ");
    MemBodyModel memBodyModel = new MemBodyModel();
    memBodyModel.setPagesize(pageSize);
    memBodyModel.setPageNumber(pageNumber);
    memBodyModel.setTotalCount(totalCount);
    memBodyModel.setTotalPages(totalPages);

    Log.d("PageNumber", pageNumber+"");
    if(pageNumber == 1) {
      getMemProdList(memBodyModel);
    } else {
      getMoreMemProdList(memBodyModel);
    }
  }

  private void getMemProdList(MemBodyModel memBodyModel) {
    Log.i(TAG, "getMemProdList: ");
    showLoadingLayout();

    // The body is sent as a Gson JSON string rather than as an object.
    String jsonString = new Gson().toJson(memBodyModel);
    ConnectionAPI.getClient().getMemProdList(jsonString, new Callback<MemProdListResponse>() {
      @Override
      public void success(MemProdListResponse memProdListResponse, Response response) {
        // A null or empty first page shows the alert layout and leaves any earlier most-viewed
        // list untouched.
        if(memProdListResponse.getResults() == null || memProdListResponse.getResults().size() == 0) {
          showAlertLayout();
        } else {
          if(memProdListModels.size() !=0) {
            memProdListModels.clear();
          }
          memProdListModels.addAll(memProdListResponse.getResults());
          setupUIMemProdList(memProdListResponse);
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
   * Unlike the first page, no loading layout is shown, so the current list stays visible while the
   * next page loads.
   */
  private void getMoreMemProdList(MemBodyModel memBodyModel) {
    Log.i(TAG, "getMoreMemProdList: ");

    String jsonString = new Gson().toJson(memBodyModel);
    ConnectionAPI.getClient().getMemProdList(jsonString, new Callback<MemProdListResponse>() {
      @Override
      public void success(MemProdListResponse memProdListResponse, Response response) {

        memProdListModels.addAll(memProdListResponse.getResults());
        // Clearing the adapter's loading flag lets it request the following page.
        memProdListAdapter.setLoading(false);
        memProdListAdapter.notifyDataSetChanged();

        // Shows loaded over total, for example "40/57 items" after two pages of 20.
        String subtitle = String.format("%d/%s %s", memProdListAdapter.getItemCount(), memProdListResponse.getTotalCount(), getString(R.string.items));
        getToolbar().setSubtitle(subtitle);


      }

      @Override
      public void failure(RetrofitError error) {

        showNoInternetLayout();
        Timber.d("Error : " + error.getMessage());
      }
    });

  }

  @Override
  public void onLoadMoreMem(int pageNumber, Integer totalCount, Integer totalPages) {
    setMemBodyModel(pageNumber, totalCount, totalPages);
  }

  /**
   * Creates a new adapter for every first page, passing the totals from the response so the
   * adapter can bound its own paging.
   */
  private void setupUIMemProdList(MemProdListResponse memProdListResponse) {

    Log.i(TAG, "setupUIMemProdList: ");
    showMostViewedLayout();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    rv_most_viewed.setLayoutManager(linearLayoutManager);
    rv_most_viewed.setItemAnimator(new DefaultItemAnimator());
    memProdListAdapter = new MemProdListAdapter(this, memProdListModels, memProdListResponse.getTotalCount(), memProdListResponse.getTotalPages());
    rv_most_viewed.setAdapter(memProdListAdapter);
    memProdListAdapter.setMemProdListListener(this);

    // After page 1 this reads, for example, "20/57 items".
    String subtitle = String.format("%d/%s %s", memProdListModels.size(), memProdListResponse.getTotalCount(), getString(R.string.items));
    getToolbar().setSubtitle(subtitle);

  }

  @OnClick(R.id.btn_go)
  public void btnGoClicked() {
    doSearch(true);
  }

  /**
   * The isDoSearchClick flag only selects the key passed to setRecordLocation; country searches
   * skip the keyword check.
   */
  private void doSearch(boolean isDoSearchClick) {
    Log.i(TAG, "doSearch: ");
    // The length check is on the untrimmed text while the keyword sent is trimmed, so "  ab "
    // passes the check and "ab" is sent.
    if (!checkInputEdittext(et_search) && !typeCountry) {
      Toast.makeText(SearchActivity.this, "Please enter 3 characters or more", Toast.LENGTH_SHORT).show();
    } else {
      Utility.hideKeyboardFrom(this, btn_go);
      getToolbar().setSubtitle("");
      String keyword;
      // The intent keyword is used only while the field is empty; any typed text takes priority.
      if (intent.getStringExtra("Search keyword") != null && et_search.getText().toString().equals("")) {
        keyword = intent.getStringExtra("Search keyword");
      } else if (!et_search.getText().toString().equals("")) {
        keyword = et_search.getText().toString().trim();
      } else {
        keyword = "";
      }
      if (typeProduct) {
        productName = keyword;
        searchCriteriaModel = setSearchingCriteria(pageNumber, keyword, "", "", "0", totalCount, totalPages);
      } else if (typeBrand) {
        brandName = keyword;
        searchCriteriaModel = setSearchingCriteria(pageNumber, "", keyword, "", "0", totalCount, totalPages);
      } else if (typeCompany) {
        companyName = keyword;
        searchCriteriaModel = setSearchingCriteria(pageNumber, "", "", keyword, "0", totalCount, totalPages);
      } else if (typeCountry) {
        searchCriteriaModel = setSearchingCriteria(pageNumber, "", "", "", targetMarket, totalCount, totalPages);
      }
      // If earlier results exist, the list and adapter are reset and the body is rebuilt for page
      // 1 with zero totals. Without this, a search made after scrolling to page 3 would request
      // page 3.
      if (searchModels.size() != 0) {
        searchModels.clear();
        pageNumber = 1;
        searchAdapter.setLoading(false);
        searchAdapter.setIsMoreDataAvailable(true);
        searchAdapter.notifyDataSetChanged();
        if (typeProduct) {
          searchCriteriaModel = setSearchingCriteria(pageNumber, productName, "", "", "0", 0, 0);
        } else if (typeBrand) {
          searchCriteriaModel = setSearchingCriteria(pageNumber, "", brandName, "", "0", 0, 0);
        } else if (typeCompany) {
          searchCriteriaModel = setSearchingCriteria(pageNumber, "", "", companyName, "0", 0, 0);
        } else if (typeCountry) {
          searchCriteriaModel = setSearchingCriteria(pageNumber, "", "", "", targetMarket, 0, 0);
        }
      }

      // The network check comes before the request. With no network, no request is sent and the
      // earlier results are already cleared.
      if (Utility.isNetworkAvailable(this)) {

        getSearchResults(searchCriteriaModel);
        if (!typeCountry) {
          // When isDoSearchClick is true, the key is type. Otherwise Company, Brand, Country and
          // Ingredients map to "ProductID" and any other type to type plus "ID", so "State"
          // becomes "StateID".
          setRecordLocation(isDoSearchClick ? type : type.equals("Company") || type.equals("Brand") || type.equals("Country") || type.equals("Ingredients") ? "ProductID" : type + "ID",
              keyword);
        }

      } else {
        showNoInternetLayout();
      }
    }

  }

  /**
   * Sets type to "Country" so later country picks record location under that key. If the state
   * list is showing, it goes back to the countries; otherwise the country list is fetched again.
   */
  @OnClick(R.id.btn_choose_country)
  public void btnCountryClicked() {
    // Clearing intentTargetMarket makes the next pick go through the state-list branch of
    // checkTypeOf instead of reusing the intent's target market.
    intentTargetMarket = "";
    type = "Country";
    if(ll_state_container.getVisibility() == View.VISIBLE) {
      backToCountry();
    } else getCountryList();
  }

  /**
   * Shared by the country button and Back. It clears intentTargetMarket so the next pick loads
   * states for the chosen country.
   */
  private void backToCountry() {
    intentTargetMarket = "";
    ll_state_container.setVisibility(View.GONE);
    getCountryList();
  }

  /**
   * Sets type to "Country" before the request, which fixes the location key used when a country is
   * picked.
   */
  private void getCountryList() {
    type = "Country";
    showLoadingLayout();
    hideCountryBtn();
    ConnectionAPI.getClient().getCountryList(new Callback<CountryListResponse>() {
      @Override
      public void success(CountryListResponse countryListResponse, Response response) {
        // The list is shown only for a "true" status with at least one country; otherwise the
        // loading layout stays on screen.
        if (countryListResponse.getStatus().equals("true")) {
          countryListModels = countryListResponse.getResults();
          if (countryListModels.size() != 0)
            setCountryList(countryListModels);
        }
      }

      @Override
      public void failure(RetrofitError error) {
        // On failure the button is made clickable and visible again so the user can retry.
        btn_choose_country.setClickable(true);
        showCountryBtn();
        showNoInternetLayout();
        Timber.d("Error : " + error.getMessage());
      }
    });

  }

  private void getStateList() {
    showLoadingLayout();
    Timber.d("targetMarket : " + targetMarket);

    // Sends targetMarket, which is "0" unless a country was picked or passed in the intent.
    ConnectionAPI.getClient().getStateList(targetMarket, new Callback<StateListResponse>() {
      @Override
      public void success(StateListResponse stateListResponse, Response response) {
        if (stateListResponse.getStatus().equals("true")) {
          text_state_total_products.setText(getResources().getString(R.string.total_product) + " " + stateListResponse.getTotalProducts());
          stateListModels = stateListResponse.getResults();
        }

        // This empty check reads the response's results directly, not stateListModels.
        if (stateListResponse.getResults() == null || stateListResponse.getResults().size() == 0) {
          Log.i(TAG, "getStateList failed: ");
          // typeState is cleared before the fallback search, so loadNextPage pages it through the
          // keyword endpoint.
          typeState = false;
          ll_state_container.setVisibility(View.GONE);
          doSearch(false);
        } else {
          Log.i(TAG, "getStateList success: ");
          setStateList(stateListModels);
        }
      }

      @Override
      public void failure(RetrofitError error) {
        Timber.d("getStateList RetrofitError: " + error.getMessage());
        typeState = false;
        ll_state_container.setVisibility(View.GONE);
        doSearch(false);
      }
    });
  }

  private void setCountryList(ArrayList<CountryListModel> countries) {
    showCountryListLayout();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    rv_country.setLayoutManager(linearLayoutManager);
    rv_country.setItemAnimator(new DefaultItemAnimator());
    countrySearchAdapter = new CountrySearchAdapter(this, countries);
    rv_country.setAdapter(countrySearchAdapter);
    // A country pick records the location, stores the country's ID as targetMarket and its name,
    // then runs the "State" branch of checkTypeOf to load that country's states.
    countrySearchAdapter.setCountryListener(new CountrySearchAdapter.CountryInterface() {
      @Override
      public void doSearchNow(CountryListModel model) {
        setRecordLocation(type, model.getName());
        targetMarket = model.getCountryID();
        countryName = model.getName();
        isCountry = true;
        checkTypeOf("State");
      }
    });
  }

  private void setStateList(ArrayList<StateListModel> stateListModels) {
    // Setting type to "State" makes a state pick record its location under "StateID".
    type = "State";
    showCountryListLayout();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    ll_state_container.setVisibility(View.VISIBLE);
    rv_state.setLayoutManager(linearLayoutManager);
    rv_state.setItemAnimator(new DefaultItemAnimator());
    stateSearchAdapter = new StateSearchAdapter(this, stateListModels);
    rv_state.setAdapter(stateSearchAdapter);
    stateSearchAdapter.setStateListener(new StateSearchAdapter.StateInterface() {
      @Override
      public void doSearchNow(StateListModel model) {
        setRecordLocation(type + "ID", model.getName());
        stateCode = model.getStateID();
        // The state's products page through the state endpoint from page 1, also when the
        // country came from the intent.
        typeState = true;
        pageNumber = 1;
        // countryName now holds the state's name, which setupUI shows after "Result for" when
        // there is no keyword extra and the field is empty.
        countryName = model.getName();

        // Requests page 1 with zero totals; loadNextPage later builds the same body with the
        // current page and totals.
        stateSearchCriteriaModel = new StateSearchCriteriaModel(10, 1, mobileID, stateCode, targetMarket, 0, 0);
        getSearchByStateResults(stateSearchCriteriaModel);
      }
    });
  }

  /**
   * Checks the keyword doSearch will use: the intent keyword while the field is empty, otherwise
   * the field text.
   */
  private boolean checkInputEdittext(EditText input) {
    if (intent.getStringExtra("Search keyword") != null && input.getText().toString().equals("")) {
      // For example, "ab" fails and "abc" passes, and so does a three-space string.
      return !intent.getStringExtra("Search keyword").equals("") && intent.getStringExtra("Search keyword").length() >= 3;
    } else {
      return !input.getText().toString().equals("") && input.getText().toString().length() >= 3;
    }
  }

  private void getSearchResults(SearchCriteriaModel searchCriteriaModel) {
    showLoadingLayout();
    // Country and state searches keep the country button visible so the user can pick another
    // country.
    if (typeCountry || typeState) {
      showCountryBtn();
    }
    String jsonInString = new Gson().toJson(searchCriteriaModel);
    Log.d("getSearchResults", jsonInString);
    ConnectionAPI.getClient().getSearchLists(jsonInString, new Callback<SearchResponse>() {
      @Override
      public void success(SearchResponse searchResponse, Response response) {
        // An empty result hides the product-name button and shows the alert layout; a non-empty
        // one replaces the list and rebuilds the adapter.
        if(searchResponse.getResults() == null || searchResponse.getResults().size() == 0) {
          btn_goto_search_productname.setVisibility(View.GONE);
          showAlertLayout();
        } else {
          if(searchModels.size() !=0) {
            searchModels.clear();
          }
          searchModels.addAll(searchResponse.getResults());
          setupUI(searchResponse, false);
        }


        // The country button is made clickable on every response, whether results came back or
        // not.
        btn_choose_country.setClickable(true);
      }

      @Override
      public void failure(RetrofitError error) {
        btn_choose_country.setClickable(true);
        Timber.d("Error getSearchResults : " + error.getMessage());
        // A failed first page shows the request error text in the no-internet container.
        showErrorLayout(error.getMessage());
      }
    });

  }

  /**
   * Appends to searchModels and calls setupUI with isMore true, which refreshes the existing
   * adapter. An empty page switches to the alert layout.
   */
  private void getMoreSearchResults(SearchCriteriaModel searchCriteriaModel) {
    Log.i(TAG, "getMoreSearchResults");
    String jsonInString = new Gson().toJson(searchCriteriaModel);
    System.out.println("xx jsonInString = " + jsonInString);

    ConnectionAPI.getClient().getSearchLists(jsonInString, new Callback<SearchResponse>() {
      @Override
      public void success(SearchResponse searchResponse, Response response) {
        System.out.println("xx response = " + String.valueOf(searchResponse.getResults()));

        if(searchResponse.getResults() == null || searchResponse.getResults().size() == 0) {
          btn_goto_search_productname.setVisibility(View.GONE);
          showAlertLayout();
        } else {
          searchModels.addAll(searchResponse.getResults());
          setupUI(searchResponse, true);
        }

        btn_choose_country.setClickable(true);
      }

      @Override
      public void failure(RetrofitError error) {

        showNoInternetLayout();
        btn_choose_country.setClickable(true);
        Timber.d("Error : " + error.getMessage());
      }
    });
  }

  /**
   * Works like getSearchResults but posts a StateSearchCriteriaModel to the state endpoint.
   */
  private void getSearchByStateResults(StateSearchCriteriaModel stateSearchCriteriaModel) {
    showLoadingLayout();
    if (typeCountry || typeState) {
      showCountryBtn();
    }
    String jsonInString = new Gson().toJson(stateSearchCriteriaModel);
    Log.d("prodCountry", jsonInString);
    ConnectionAPI.getClient().getSearchByStateLists(jsonInString, new Callback<SearchResponse>() {
      @Override
      public void success(SearchResponse searchResponse, Response response) {
        Timber.d("GetSearchVyStateList : " + searchResponse.getTotalCount());
        if (searchResponse.getResults() == null || searchResponse.getResults().size() == 0) {
          btn_goto_search_productname.setVisibility(View.GONE);
          showAlertLayout();
        } else {
          if(searchModels.size() !=0) {
            searchModels.clear();
          }
          searchModels.addAll(searchResponse.getResults());
          setupUI(searchResponse, false);
        }

        btn_choose_country.setClickable(true);
      }

      @Override
      public void failure(RetrofitError error) {
        showNoInternetLayout();
        btn_choose_country.setClickable(true);
        Timber.d("Error : " + error.getMessage());
      }
    });
  }

  /**
   * Unlike the keyword path, an empty or null page here still notifies the adapter and clears
   * isLoading. shouldLoad then keeps allowing pages until pageNumber reaches totalPages.
   */
  private void getMoreSearchByStateResults(StateSearchCriteriaModel stateSearchCriteriaModel) {
    String jsonInString = new Gson().toJson(stateSearchCriteriaModel);
    ConnectionAPI.getClient().getSearchByStateLists(jsonInString, new Callback<SearchResponse>() {
      @Override
      public void success(SearchResponse searchResponse, Response response) {
        Timber.d("GetSearchList : " + searchResponse.getTotalCount());
        if (searchResponse.getResults() != null) {
          searchModels.addAll(searchResponse.getResults());
        }
        searchAdapter.notifyDataSetChanged();
        rv_search.setRefreshing(false);
        isLoading = false;
      }

      @Override
      public void failure(RetrofitError error) {
        showNoInternetLayout();
        Timber.d("Error : " + error.getMessage());
      }
    });
  }

  /**
   * With isMore false, the adapter is rebuilt, totalPages is taken from the response and the
   * refresh indicator and isLoading are reset. With isMore true, only the latter two are reset.
   */
  private void setupUI(SearchResponse searchResponse, boolean isMore) {
    Log.i(TAG, "setupUI: " + searchResponse.toString());
    showResultLayout();

    if (typeCountry) {
      showCountryBtn();
    }
    // For example, a total count of 57 gives " (57 Items) ".
    tv_total_item.setText(String.format(" (%s%s) ", searchResponse.getTotalCount(), " Items"));
    // The intent keyword takes priority for this label even after the user has typed different
    // text.
    if (intent.getStringExtra("Search keyword") != null) {
      tv_result_text.setText(getResources().getString(R.string.result_for) + " " +intent.getStringExtra("Search keyword"));
    } else {
      tv_result_text.setText(String.format("%s%s", getResources().getString(R.string.result_for)+" ", !et_search.getText().toString().equals("") ? et_search.getText().toString() : countryName));
    }

    if (isMore) {
      searchAdapter.notifyDataSetChanged();
      rv_search.setRefreshing(false);
      isLoading = false;
    } else {
      // The new totalPages sets the upper bound that shouldLoad checks.
      totalPages = searchResponse.getTotalPages();
      // A new result list pages afresh, also after a later page of the previous one failed.
      rv_search.setRefreshing(false);
      isLoading = false;
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SearchActivity.this);
      rv_search.setLayoutManager(linearLayoutManager);
      rv_search.setItemAnimator(new DefaultItemAnimator());
      searchAdapter = new SearchAdapter(this, searchModels, rv_search, searchResponse.getTotalCount(), searchResponse.getTotalPages());
      rv_search.setProgressView(R.layout.layout_progress_bar_item);
      rv_search.setAdapter(searchAdapter);
      // Registers this activity's shouldLoad and loadNextPage with rv_search for endless
      // scrolling.
      rv_search.setPager(this);
    }

    // The listener is set in both modes; with isMore true the adapter is the one from the last
    // first page.
    searchAdapter.setSearchAdapterListener(this);
  }

  /**
   * Callers pass "" for unused name fields and "0" as targetMarket for keyword searches, so each
   * body carries exactly one search term.
   */
  private SearchCriteriaModel setSearchingCriteria(Integer pageNumber, String productName, String brandName,
                                                   String companyName, String targetMarket, Integer totalCount, Integer totalPages) {

    SearchCriteriaModel searchCriteriaModel = new SearchCriteriaModel();
    searchCriteriaModel.setPagesize(pageSize);
    searchCriteriaModel.setPageNumber(pageNumber);
    searchCriteriaModel.setProductName(productName);
    searchCriteriaModel.setBrand(brandName);
    searchCriteriaModel.setCompanyName(companyName);
    searchCriteriaModel.setTargetMarket(targetMarket);
    searchCriteriaModel.setTotalCount(totalCount);
    searchCriteriaModel.setTotalPages(totalPages);

    return searchCriteriaModel;
  }

  @Override
  public void onLoadMore(int pageNumber, Integer totalCount, Integer totalPages) {
    Log.i(TAG, "xx onLoadMore: pageNumber "+pageNumber);
  }

  @Override
  public boolean shouldLoad() {
    Log.i(TAG, "xx isLoading: "+isLoading);
    Log.i(TAG, "xx pageNumber: "+pageNumber);
    Log.i(TAG, "xx totalPages: "+totalPages);
    if(pageNumber >= totalPages) {
      return false;
    } else return !isLoading && (pageNumber <= totalPages);
  }

  @Override
  public void loadNextPage() {
    // isLoading is set before pageNumber is incremented and the request is sent, so scroll events
    // during the request do not start a second page.
    isLoading = true;
    pageNumber = pageNumber + 1;
    Log.i(TAG, "xx pageNo "+pageNumber);
    Log.d("searchResults", "" + productName);

    // The keyword body is built on every call but is sent only when typeState is false.
    SearchCriteriaModel searchCriteriaModel = setSearchingCriteria(pageNumber, productName, brandName, companyName,
        targetMarket, totalCount, totalPages);

    if (Utility.isNetworkAvailable(SearchActivity.this)) {
      if (typeState) {
        // The state body reuses stateCode and targetMarket from the state pick with the new page
        // number.
        stateSearchCriteriaModel = new StateSearchCriteriaModel(10, pageNumber, mobileID, stateCode, targetMarket, totalCount, totalPages);
        Log.i(TAG, "run: searchResults typeState ");
        getMoreSearchByStateResults(stateSearchCriteriaModel);
      } else {
        getMoreSearchResults(searchCriteriaModel);
      }
    } else {
      showNoInternetLayout();
    }
  }

  @Override
  public void onUpdatePageNumber(int pageNumber, Integer totalCount) {
    Log.i(TAG, "xx onUpdatePageNumber: "+this.pageNumber);

    // The text uses the activity's pageNumber field rather than the argument, for example "Page
    // 2/57" with totalCount 57.
    tv_page_number.setText(String.format("%s%d%s%s", getResources().getString(R.string.page)+" ", this.pageNumber, "/", totalCount));
  }

  @Override
  public void onProductClicked(String title, String productID) {
    // Records the click as an analytics event keyed by the current type, then records the product
    // ID.
    trackEvent("Android", "Most search by " + type + " clicked", title);
    setRecordLocation("ProductID", productID);
  }

  @Override
  public void onBackPressed() {
    // While the state list is visible, Back returns to the country list instead of closing the
    // screen.
    if(ll_state_container.getVisibility() == View.VISIBLE) {
      backToCountry();
    } else super.onBackPressed();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Build.VERSION.SDK is the API level as a string. Only the first press of Back, with repeat
    // count 0, is routed to onBackPressed and consumed; held-key repeats fall through to super.
    if (Integer.parseInt(Build.VERSION.SDK) > 5
        && keyCode == KeyEvent.KEYCODE_BACK
        && event.getRepeatCount() == 0) {
      Log.d("CDA", "onKeyDown Called");
      onBackPressed();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar home button follows the same Back rules; any other menu item returns false.
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return false;
  }

  private void setHint(String type) {
    et_search.setHint(getResources().getString(R.string.search_hint));
  }

  /**
   * The text field and the country button share one area, so each of these three methods sets both
   * containers together.
   */
  public void showEdittext() {
    ll_edittext_container.setVisibility(View.VISIBLE);
    rl_country_container.setVisibility(View.GONE);
  }

  public void showCountryBtn() {
    ll_edittext_container.setVisibility(View.GONE);
    rl_country_container.setVisibility(View.VISIBLE);
  }

  public void hideCountryBtn() {
    ll_edittext_container.setVisibility(View.GONE);
    rl_country_container.setVisibility(View.GONE);
  }

  /**
   * Each show* method makes one result-area container visible and hides the others it handles.
   */
  public void showResultLayout() {
    Log.i(TAG, "showResultLayout: ");

    ll_search_result_container.setVisibility(View.VISIBLE);
    rl_alert_container.setVisibility(View.GONE);
    rl_loading_container.setVisibility(View.GONE);
    ll_no_internet_container.setVisibility(View.GONE);
    ll_empty_container.setVisibility(View.GONE);
    ll_most_viewed_container.setVisibility(View.GONE);
    fl_country_list_container.setVisibility(View.GONE);
  }

  public void showMostViewedLayout() {
    Log.i(TAG, "showMostViewedLayout: ");

    ll_most_viewed_container.setVisibility(View.VISIBLE);
    ll_search_result_container.setVisibility(View.GONE);
    rl_alert_container.setVisibility(View.GONE);
    rl_loading_container.setVisibility(View.GONE);
    ll_no_internet_container.setVisibility(View.GONE);
    ll_empty_container.setVisibility(View.GONE);
    fl_country_list_container.setVisibility(View.GONE);
  }

  public void showCountryListLayout() {
    ll_search_result_container.setVisibility(View.GONE);
    rl_alert_container.setVisibility(View.GONE);
    rl_loading_container.setVisibility(View.GONE);
    ll_no_internet_container.setVisibility(View.GONE);
    ll_empty_container.setVisibility(View.GONE);
    ll_most_viewed_container.setVisibility(View.GONE);
    fl_country_list_container.setVisibility(View.VISIBLE);
  }

  private void showAlertLayout() {
    ll_search_result_container.setVisibility(View.GONE);
    rl_loading_container.setVisibility(View.GONE);
    ll_no_internet_container.setVisibility(View.GONE);
    ll_empty_container.setVisibility(View.GONE);
    ll_most_viewed_container.setVisibility(View.GONE);
    fl_country_list_container.setVisibility(View.GONE);
    rl_alert_container.setVisibility(View.VISIBLE);


    // The listener is set again on each call; a tap opens FeedbackFormActivity with isComplaint
    // set to true.
    verTxt.setOnClickListener(view -> {
      Intent i = new Intent(this, FeedbackFormActivity.class);
      i.putExtra("isComplaint", true);
      startActivity(i);
    });

    // After a country pick the alert shows the migration text, and nothing in this class makes
    // verTxt visible again.
    if (isCountry){
      tv_no_cb.setText(getResources().getString(R.string.migration_in_progress_txt));
      verTxt.setVisibility(View.GONE);
    }

  }

  private void showLoadingLayout() {
    ll_search_result_container.setVisibility(View.GONE);
    rl_alert_container.setVisibility(View.GONE);
    ll_no_internet_container.setVisibility(View.GONE);
    rl_loading_container.setVisibility(View.VISIBLE);
    ll_empty_container.setVisibility(View.GONE);
    ll_most_viewed_container.setVisibility(View.GONE);
    fl_country_list_container.setVisibility(View.GONE);
  }

  private void showNoInternetLayout() {
  }

  /**
   * Uses the no-internet container to show errors. A message of exactly "timeout" is replaced by
   * the localized timeout string.
   */
  private void showErrorLayout(String errMsg) {

    ll_search_result_container.setVisibility(View.GONE);
    rl_alert_container.setVisibility(View.GONE);
    rl_loading_container.setVisibility(View.GONE);
    ll_empty_container.setVisibility(View.GONE);
    ll_most_viewed_container.setVisibility(View.GONE);
    ll_no_internet_container.setVisibility(View.VISIBLE);

    TextView errMsgTextView = findViewById(R.id.errMsg);
    errMsgTextView.setText((errMsg.equals("timeout") ? getString(R.string.your_request_timeout) : errMsg));

  }

  private void showEmptyLayout() {
    ll_search_result_container.setVisibility(View.GONE);
    rl_alert_container.setVisibility(View.GONE);
    rl_loading_container.setVisibility(View.GONE);
    ll_no_internet_container.setVisibility(View.GONE);
    ll_empty_container.setVisibility(View.VISIBLE);
    ll_most_viewed_container.setVisibility(View.GONE);
  }

  /**
   * Hides the keyboard only when some view has focus, using that view's window token.
   */
  public void hideSoftKeyboard() {
    if (getCurrentFocus() != null) {
      InputMethodManager inputMethodManager = (InputMethodManager)
          getSystemService(INPUT_METHOD_SERVICE);
      inputMethodManager.hideSoftInputFromWindow(
          getCurrentFocus().getWindowToken(), 0);
    }
  }

}
