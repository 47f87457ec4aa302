/*
 * Lists the products of one category, one page at a time, in an endless recycler view, and lets a
 * persistent search view filter them by product name. Each request goes through
 * prepareRequestBody, which hands a request body to ProductByCategoryController. The controller
 * reports back through OnSuccess or onFailure. pageNumber, totalPages and isLoading are shared
 * between those callbacks and the pager pair shouldLoad and loadNextPage. Resetting pageNumber to
 * 1 before a fresh query makes OnSuccess replace the list instead of appending to it. searchModels
 * is the list given to SearchAdapter, and each change to it is followed by notifyDataSetChanged.
 */
package com.renvatec.ui_activities;

import android.animation.Animator;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.renvatec.R;
import com.renvatec.adapter.SearchAdapter;
import com.renvatec.controller.ProductByCategoryController;
import com.renvatec.rest_api.base_response.ProductByCategoryResponse;
import com.renvatec.rest_api.modules.ProductByCategoryRQModel;
import com.renvatec.rest_api.modules.SearchModel;
import com.renvatec.utils.SimpleAnimationListener;
import com.renvatec.widgets.EndlessRecyclerView;

import java.util.ArrayList;

import org.cryse.widget.persistentsearch.PersistentSearchView;
import org.cryse.widget.persistentsearch.SearchItem;

import timber.log.Timber;

public class ProductByCategoryActivity extends BaseActivity implements ProductByCategoryController.PostProductByCategoryCallBack, EndlessRecyclerView.Pager {
    /**
     * Intent extra keys; the shown code reads only TITLE, for the toolbar title, and TYPE, as the
     * product category of every request.
     */
    public static final String TITLE = "title";
    public static final String KO = "ko";
    public static final String PR = "pr";
    public static final String FM = "fm";
    public static final String TYPE = "type";
    private static final String TAG = ProductByCategoryActivity.class.getSimpleName();
    @BindView(R.id.rv_product_by_category)
    protected EndlessRecyclerView rv_product_by_category;

    SearchAdapter searchAdapter;
    ArrayList<SearchModel> searchModels = new ArrayList<>();

    @BindView(R.id.searchview)
    protected PersistentSearchView mSearchView;
    @BindView(R.id.view_search_tint)
    protected View mSearchTintView;

    private MenuItem mSearchMenuItem;

    /**
     * Number of the last page requested, starting at 1. loadNextPage raises it before sending the
     * request, and onFailure lowers it again.
     */
    int pageNumber = 1;
    /**
     * Taken from the latest successful response. While it is 0, shouldLoad sees 1 >= 0 and asks
     * for nothing.
     */
    private int totalPages = 0;
    /**
     * Sent as the page size with every request.
     */
    private int pageSize = 20;
    /**
     * Set by loadNextPage and cleared when a page after the first succeeds or fails.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_by_category);
        setSupportActionBar(mToolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setUpSearchView();

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The first request is sent only when the intent has extras; otherwise the list stays
        // empty and the title is not set.
        if (getIntent().getExtras() != null) {
            prepareRequestBody("", pageSize, pageNumber, 0, 0, false);
            getToolbar().setTitle(getIntent().getStringExtra(TITLE));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_product_by_category.setLayoutManager(layoutManager);
        rv_product_by_category.setItemAnimator(new DefaultItemAnimator());
        searchAdapter = new SearchAdapter(this, searchModels);
        rv_product_by_category.setProgressView(R.layout.layout_progress_bar_item);
        rv_product_by_category.setAdapter(searchAdapter);
        rv_product_by_category.setPager(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Kept so that onOptionsItemSelected opens the search only once the menu exists.
        mSearchMenuItem = menu.findItem(R.id.action_search);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_search:
                if (mSearchMenuItem != null) {
                    openSearch();
                    return true;
                }
                return false;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    public void openSearch() {
        // The search view opens with an animation that starts from the toolbar's search action
        // view.
        final View menuItemView = findViewById(R.id.action_search);
        mSearchView.setStartPositionFromMenuItem(menuItemView);
        mSearchView.openSearch();
    }

    public void setUpSearchView() {
        mSearchTintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchView.cancelEditing();
            }
        });
        mSearchView.setHomeButtonListener(new PersistentSearchView.HomeButtonListener() {
            @Override
            public void onHomeButtonClick() {
                Toast.makeText(ProductByCategoryActivity.this, "Menu click", Toast.LENGTH_LONG).show();
            }
        });
        mSearchView.setSearchListener(new PersistentSearchView.SearchListener() {

            @Override
            public void onSearchEditOpened() {
                // The tint is made visible before it fades in, or the fade would not be seen.
                mSearchTintView.setVisibility(View.VISIBLE);
                mSearchTintView.animate().alpha(1.0f).setDuration(300).setListener(new SimpleAnimationListener()).start();
            }

            @Override
            public void onSearchEditClosed() {
                // The tint is hidden only when the fade-out ends, so it stays on screen while
                // fading.
                mSearchTintView.animate().alpha(0.0f).setDuration(300).setListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mSearchTintView.setVisibility(View.GONE);
                    }
                }).start();
            }

            @Override
            public boolean onSearchEditBackPressed() {
                // Back first closes the editing. Returning false lets the back press carry on as
                // usual.
                if (mSearchView.isEditing()) {
                    mSearchView.cancelEditing();
                    return true;
                }
                return false;
            }

            @Override
            public void onSearchExit() {
                // Leaving search reloads through the category endpoint from page 1, with the current
                // text as the product name.
                pageNumber = 1;
                prepareRequestBody(mSearchView.getSearchText(), pageSize, pageNumber, 0, 0, false);
            }

            @Override
            public void onSearchTermChanged(String term) {

            }

            @Override
            public void onSearch(String string) {
                doSearch(string);
            }

            @Override
            public void onSearchCleared() {

            }

            @Override
            public boolean onSuggestion(SearchItem searchItem) {
                return false;
            }
        });
    }

    private void doSearch(String string) {
        Log.i(TAG, "doSearch:");
        // The list is emptied and redrawn at once, even when the input is then rejected below.
        searchModels.clear();
        searchAdapter.notifyDataSetChanged();
        pageNumber = 1;
        if (checkInputEdittext(string)) {
            // The text is trimmed only after the length check, and it goes to the search endpoint.
            prepareRequestBody(!string.equals("") ? string.trim() : "", pageSize, pageNumber, 0, 0, true);


        } else {
            Toast.makeText(ProductByCategoryActivity.this, "Please enter 3 characters or more", Toast.LENGTH_SHORT).show();
        }
    }

    // Sends the request to the search endpoint when isSearch is set, otherwise to the category listing.
    private void prepareRequestBody(String productName, int pagesize, int pageNumber,
                                    int totalCount, int totalPages, boolean isSearch) {
        // The category is reread from the TYPE extra on every call.
        ProductByCategoryRQModel body = new ProductByCategoryRQModel();
        // totalCount and totalPages are sent as given; every call shown passes 0 for both.
        body.setProductName(productName);
        body.setPagesize(pagesize);
        body.setPageNumber(pageNumber);
        body.setTotalCount(totalCount);
        body.setTotalPages(totalPages);
        body.setProductCat(getIntent().getStringExtra(TYPE));

        if (isSearch) {
            ProductByCategoryController.with(ProductByCategoryActivity.this)
                    .postProductByCategorySearch(body, ghdpApi, ProductByCategoryActivity.this);
        } else {
            ProductByCategoryController.with(ProductByCategoryActivity.this)
                    .postProductByCategory(body, ghdpApi, ProductByCategoryActivity.this);
        }
    }

    @Override
    public void OnSuccess(ProductByCategoryResponse response) {
        Timber.d("OnSuccess results size: " + response.getResults().size());
        // Updated from every response, search results included, so paging follows whichever query
        // answered last.
        totalPages = response.getTotalPage();
        Log.i(TAG, "xx totalPages: " + totalPages);

        // Page 1 replaces the list, and later pages are added to it. With pages of 20, the list
        // holds 60 rows after page 3.
        if (pageNumber == 1) {
            searchModels.clear();
        }

        for (int i = 0; i < response.getResults().size(); i++) {
            searchModels.add(new SearchModel(response.getResults().get(i).getProductID(),
                    response.getResults().get(i).getProductName(),
                    response.getResults().get(i).getBrand(),
                    response.getResults().get(i).getImagePath(),
                    response.getResults().get(i).getProductNameflag(),
                    response.getResults().get(i).isFlagCounter()));
        }

        searchAdapter.notifyDataSetChanged();

        // Only pages after the first are started by loadNextPage, so only they need the spinner
        // and isLoading cleared.
        if (pageNumber > 1) {
            rv_product_by_category.setRefreshing(false);
            isLoading = false;
        }
        // Shows the loaded count over the server total. For example, 40 rows of 95 give "40/95"
        // followed by the items string.
        String subtitle = String.format("%d/%s %s", searchModels.size(), response.getTotalCount(), getString(R.string.items));
        getToolbar().setSubtitle(subtitle);
    }

    @Override
    public void onFailure(String error) {
        // A failed next page is given back, so the next scroll asks for it again.
        if (pageNumber > 1) {
            // When page 1 fails, nothing is undone and the list keeps its rows.
            pageNumber--;
            rv_product_by_category.setRefreshing(false);
            isLoading = false;
        }
    }

    private boolean checkInputEdittext(String text) {
        // Input shorter than 3 characters is rejected; "ab" gives false and "abc" gives true.
        if (text.equals("") || text.length() < 3) {
            return false;
        }
        return true;
    }

    @Override
    public boolean shouldLoad() {
        Log.i(TAG, "xx isLoading: " + isLoading);
        Log.i(TAG, "xx pageNumber: " + pageNumber);
        Log.i(TAG, "xx totalPages: " + totalPages);

        // Loads only while pages remain and none is in flight. With totalPages 3: pageNumber 3
        // gives false, and pageNumber 2 with isLoading false gives true.
        if (pageNumber >= totalPages) {
            return false;
        } else if (!isLoading && pageNumber <= totalPages) {
            return true;
        }
        return false;
    }

    @Override
    public void loadNextPage() {
        // Set before the request so further scroll checks send nothing until OnSuccess or
        // onFailure clears it.
        isLoading = true;
        pageNumber++;
        // A non-empty search text keeps the next page on the search endpoint; empty text uses the
        // category listing.
        boolean isSearch = !mSearchView.getSearchText().equalsIgnoreCase("");
        Log.i(TAG, "xx pageNo " + pageNumber);
        Log.i(TAG, "xx isSearch "+isSearch);
        prepareRequestBody(mSearchView.getSearchText(), pageSize, pageNumber, 0, 0, isSearch);
    }
}
