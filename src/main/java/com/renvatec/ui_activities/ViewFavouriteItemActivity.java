/*
 * Lists favourite items from a paged API in a RecyclerView that loads more rows on scroll. Each
 * onResume empties the list and requests page 1 again. The loading panel shows until that response
 * either fills the list and builds the adapter or, when it is empty, shows the alert panel. Later
 * pages start when the adapter calls onLoadMore: a null placeholder row is appended, the page is
 * fetched, and the placeholder is removed before the new rows are added. favItemModels is the same
 * list the adapter displays. Any request failure switches to the no-internet panel.
 */
package com.renvatec.ui_activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvatec.R;
import com.renvatec.adapter.ViewFavouriteItemAdapter;
import com.renvatec.rest_api.base_response.FavouriteItemResponse;
import com.renvatec.rest_api.modules.FavouriteItemModel;
import com.renvatec.utils.ConnectionAPI;
import com.renvatec.utils.Utility;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class ViewFavouriteItemActivity extends BaseActivity implements ViewFavouriteItemAdapter.FavItemAdapterListener {

    /**
     * Rows asked for in each request, for the first page and for every later one.
     */
    public static final int PAGE_SIZE = 10;

    @BindView(R.id.rv_favourite_item)
    protected RecyclerView rv_favourite_item;

    @BindView(R.id.ll_alert_container)
    protected LinearLayout rl_alert_container;

    @BindView(R.id.rl_loading_container)
    protected RelativeLayout rl_loading_container;

    @BindView(R.id.ll_no_internet_container)
    protected LinearLayout ll_no_internet_container;

    @BindView(R.id.ll_empty_container)
    protected LinearLayout ll_empty_container;

    @BindView(R.id.tv_empty)
    protected TextView tv_empty;

    /**
     * Holds the loaded rows. While a later page is in flight it also holds one trailing null
     * placeholder added by onLoadMore. setupUI hands this same list to the adapter.
     */
    protected ArrayList<FavouriteItemModel> favItemModels = new ArrayList<>();
    protected Integer pageNumber = 1;
    protected ViewFavouriteItemAdapter favouriteItemAdapter;

    /**
     * These are primitives passed to the adapter constructor in setupUI. The adapter therefore
     * gets the first page's counts, and the later assignments in getMoreSearchResults do not reach
     * it.
     */
    private int totalRec = 0;
    private int totalPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_favourite_item);
        setSupportActionBar(mToolbar);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        getToolbar().setTitle(getResources().getString(R.string.most_liked_title));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing on every resume means returning from another screen reloads from page 1 instead
        // of appending the same rows again.
        if (favItemModels.size() != 0) {
            favItemModels.clear();
        }

        getFavouriteListData();
    }

    private void getFavouriteListData() {
        showLoadingLayout();

        // The first request always asks for page 1, whatever pageNumber holds.
        ConnectionAPI
                .getClient()
                .getFavProductList(PAGE_SIZE, 1, new Callback<FavouriteItemResponse>() {
                    @Override
                    public void success(FavouriteItemResponse favouriteItemResponse, Response response) {
                        // A status other than "true" changes no panel, so the loading panel stays
                        // visible.
                        if (favouriteItemResponse.getStatus().equals("true")) {
                            totalRec = favouriteItemResponse.getTotalRec();
                            totalPage = favouriteItemResponse.getTotalPage();
                            ArrayList<FavouriteItemModel> favouriteItemModels = favouriteItemResponse.getResults();

                            if (favouriteItemModels == null || favouriteItemModels.size() == 0) {
                                showAlertLayout();
                            } else {
                                // setupUI runs after every non-empty first page, so each resume
                                // builds a fresh adapter over favItemModels.
                                showResultLayout();
                                favItemModels.addAll(favouriteItemModels);
                                setupUI();
                            }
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
     * Called only from onLoadMore, after the null placeholder has been appended; the success
     * handler below removes it.
     */
    private void getMoreSearchResults(int page) {
        ConnectionAPI
                .getClient()
                .getFavProductList(PAGE_SIZE, page, new Callback<FavouriteItemResponse>() {
                    @Override
                    public void success(FavouriteItemResponse favouriteItemResponse, Response response) {
                        // Without the placeholder at the end, onResume has refetched the list
                        // since this page was asked for, and the page is dropped.
                        if (favItemModels.isEmpty() || favItemModels.get(favItemModels.size() - 1) != null) {
                            return;
                        }
                        if (favouriteItemResponse.getStatus().equals("true")) {
                            totalRec = favouriteItemResponse.getTotalRec();
                            totalPage = favouriteItemResponse.getTotalPage();
                            ArrayList<FavouriteItemModel> favouriteItemModels = favouriteItemResponse.getResults();

                            // An empty page only removes the placeholder and clears the loading
                            // flag. It does not switch further loads off; only onLoadMore does
                            // that, once count passes totalPages.
                            if (favouriteItemModels == null || favouriteItemModels.size() == 0) {
                                favItemModels.remove(favItemModels.size() - 1);
                                favouriteItemAdapter.setLoading(false);
                                favouriteItemAdapter.notifyDataSetChanged();
                            } else {
                                favItemModels.remove(favItemModels.size() - 1);
                                // Example: 10 rows plus the placeholder give size 11. Removing
                                // index 10 leaves size 10, so notifyItemRemoved(10) names the
                                // placeholder's former position.
                                favouriteItemAdapter.notifyItemRemoved(favItemModels.size());
                                favItemModels.addAll(favouriteItemModels);
                                favouriteItemAdapter.setLoading(false);
                                favouriteItemAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure the placeholder stays at the end of the hidden list; the next
                        // onResume clears it along with the rows.
                        showNoInternetLayout();
                        Timber.d("Error : " + error.getMessage());
                    }
                });
    }

    private void setupUI() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_favourite_item.setLayoutManager(mLayoutManager);
        rv_favourite_item.setItemAnimator(new DefaultItemAnimator());

        // The adapter receives favItemModels itself, so later adds and removes in this class show
        // up once the adapter is notified.
        favouriteItemAdapter = new ViewFavouriteItemAdapter(this, favItemModels, totalRec, totalPage);
        rv_favourite_item.setAdapter(favouriteItemAdapter);
        favouriteItemAdapter.setFavouriteItemListener(this);
    }

    /**
     * The body is posted to the RecyclerView, so the placeholder is inserted after the adapter's
     * triggering call has returned, not during it.
     */
    @Override
    public void onLoadMore(final int count, Integer pageNumber, final Integer totalPages) {
        rv_favourite_item.post(new Runnable() {
            @Override
            public void run() {
                // count is the page to fetch. With totalPages 3, count 3 still loads, and count 4
                // turns loading off for good.
                if (count <= totalPages) {
                    // The null entry is the placeholder that getMoreSearchResults checks for and
                    // removes.
                    favItemModels.add(null);
                    favouriteItemAdapter.notifyItemInserted(favItemModels.size() - 1);

                    Log.d(">>>>>>> ppppp", "" + count);

                    if (Utility.isNetworkAvailable(ViewFavouriteItemActivity.this)) {
                        getMoreSearchResults(count);
                    } else {
                        // Offline, the placeholder stays appended and the whole list is hidden
                        // behind the no-internet panel.
                        showNoInternetLayout();
                    }
                } else {
                    favouriteItemAdapter.setLoading(false);
                    favouriteItemAdapter.setIsMoreDataAvailable(false);
                }

            }

        });
    }

    @Override
    public void onUpdatePageNumber(int count, Integer pageNumber) {

    }

    /**
     * The same five-panel switch as in VerifyActivity, with the RecyclerView in place of the
     * WebView.
     */
    public void showResultLayout() {
        rv_favourite_item.setVisibility(View.VISIBLE);
        rl_alert_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        ll_empty_container.setVisibility(View.GONE);
    }

    private void showAlertLayout() {
        rv_favourite_item.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.VISIBLE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        ll_empty_container.setVisibility(View.GONE);
    }

    private void showLoadingLayout() {
        rv_favourite_item.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.VISIBLE);
        ll_empty_container.setVisibility(View.GONE);
    }

    private void showNoInternetLayout() {
        rv_favourite_item.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.VISIBLE);
        ll_empty_container.setVisibility(View.GONE);
    }

    private void showEmptyLayout() {
        rv_favourite_item.setVisibility(View.GONE);
        rl_alert_container.setVisibility(View.GONE);
        rl_loading_container.setVisibility(View.GONE);
        ll_no_internet_container.setVisibility(View.GONE);
        ll_empty_container.setVisibility(View.VISIBLE);
    }
}
