/*
 * Lists mosques near a location passed in the intent and opens an external map app for a tapped
 * entry. The list is fetched a page at a time through GoogleApiController: onCreate asks for the
 * first page. Each answer is appended to the mosques list shared with the adapter and leaves a
 * page token. The endless list checks that token through shouldLoad before calling loadNextPage.
 * Typing three or more characters into the menu search clears the list and starts a search
 * instead. Every request passes a callback from latest(), which remembers the search counter when
 * it is created. Each search raises that counter, so answers to requests started before it are
 * dropped.
 */
package com.renvatec.ui_activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renvatec.R;
import com.renvatec.adapter.LazyAdapterPoi;
import com.renvatec.controller.GoogleApiController;
import com.renvatec.rest_api.base_response.MosqueItems;
import com.renvatec.widgets.EndlessRecyclerView;
import com.renvatec.widgets.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements the controller's callback itself. The requests made in this class pass latest()
 * wrappers, which forward to these methods.
 */
public class NearbyMosque extends BaseActivity implements EndlessRecyclerView.Pager, GoogleApiController.PoiCallBack{
    private static final String TAG = NearbyMosque.class.getSimpleName();

    @BindView(R.id.recyclerView)
    protected EndlessRecyclerView recyclerView;
    @BindView(R.id.progressBar)
    protected ProgressBar loading;
    @BindView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.app_bar_layout)
    protected AppBarLayout app_bar_layout;

    protected LazyAdapterPoi adapter;

    /**
     * Built once from the intent extras and used as the origin of each request.
     */
    private Location currentLocation;
    private ArrayList<MosqueItems> mosques;
    /**
     * Token of the next page. Null means there is nothing more to load, which makes shouldLoad
     * refuse.
     */
    private String pageToken;
    private boolean isLoading = false, isSearching = false;
    /**
     * Raised by each search. latest() captures it to tell current answers from outdated ones.
     */
    private int searchCount;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearby_mosque_layout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsing_toolbar.setTitle(getString(R.string.mosque_finder));
        Intent intent = getIntent();
        String lat = intent.getStringExtra("gLat");
        String longitude = intent.getStringExtra("gLong");
        // Both extras must be present and numeric. parseDouble throws NullPointerException for a
        // missing one and NumberFormatException for text that is not a number.
        currentLocation = new Location("origin");
        currentLocation.setLatitude(Double.parseDouble(lat));
        currentLocation.setLongitude(Double.parseDouble(longitude));

        mosques = new ArrayList<>();
        // The adapter shares mosques, so changes to the list become visible after
        // notifyDataSetChanged.
        adapter = new LazyAdapterPoi(this, mosques);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setProgressView(R.layout.layout_progress_bar_item);
        recyclerView.setAdapter(adapter);
        recyclerView.setPager(this);
        loading.setVisibility(View.VISIBLE);

        // Requests the first page. OnSuccess or onFailure hides the spinner.
        GoogleApiController.with(this).getPOI(currentLocation, latest());

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.IClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes mosques directly. Items without a location do nothing on tap.
                // The coordinates keep a decimal point whatever the device's locale.
                MosqueItems item = mosques.get(position);
                if (item.location != null) {
                    String geoUri = String.format(Locale.ENGLISH, "geo:0,0?q=") +
                            Uri.encode(String.format(Locale.ENGLISH, "%s@%f,%f", item.name, item.location.getLatitude(), item.location.getLongitude()), "UTF-8");

                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
                    mapIntent.setData(Uri.parse(geoUri));
                    startActivity(mapIntent);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back, null);
                // Once the app bar has scrolled up past 200 pixels the arrow turns white. An
                // offset of -250 tints it white, and -150 keeps the primary colour. A fresh
                // drawable is tinted on each offset change.
                if (verticalOffset < -200) {
                    upArrow.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                } else {
                    upArrow.setColorFilter(NearbyMosque.this.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
            }
        });
    }

    @Override
    public void OnSuccess(List<MosqueItems> listMosque, String pageToken) {
        // The token is replaced on each answer, so a last page without a token stops further
        // loading. Example: a first page of 20 with a token gives 20 rows and lets shouldLoad
        // pass. A second page of 20 without a token gives 40 rows and stops paging.
        this.pageToken = pageToken;
        mosques.addAll(listMosque);

        adapter.notifyDataSetChanged();
        recyclerView.setRefreshing(false);
        loading.setVisibility(View.GONE);
        isLoading = false;
    }

    @Override
    public void onFailure(String failureMsg) {
        // Ends the loading as OnSuccess does, so paging can be tried again, and tells the user.
        recyclerView.setRefreshing(false);
        loading.setVisibility(View.GONE);
        isLoading = false;
        snackBarFailed(recyclerView, getString(R.string.failed_txt));
    }

    /**
     * The callback for a request started now. A search started after it drops its answer, so the
     * results of an earlier query or page are not appended to the new results.
     */
    private GoogleApiController.PoiCallBack latest() {
        // Example: the first page is requested with id 0. Typing abc raises searchCount to 1, so
        // if the first page answers afterwards its id 0 no longer matches and the answer is
        // ignored.
        final int id = searchCount;
        return new GoogleApiController.PoiCallBack() {
            @Override
            public void OnSuccess(List<MosqueItems> poiData, String nextPageToken) {
                if (id == searchCount) {
                    NearbyMosque.this.OnSuccess(poiData, nextPageToken);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (id == searchCount) {
                    NearbyMosque.this.onFailure(msg);
                }
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mosque_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getApplicationContext().getSystemService(Context.SEARCH_SERVICE);

        SearchView searchView = null;
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setQueryHint(getString(R.string.search));
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // A submit is consumed without a new request, because the search already ran
                    // while typing.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // Searching starts only at three or more characters. The list is cleared first
                    // so results replace it rather than being appended, and the earlier list's page
                    // token is dropped so its next page is not appended to the results. Answers to
                    // requests started before this search are dropped as well.
                    if(s.length()>2) {
                        pageToken = null;
                        mosques.clear();
                        adapter.notifyDataSetChanged();
                        loading.setVisibility(View.VISIBLE);
                        // Typing abc and then abcd starts two searches, and the answer for abc is
                        // dropped when it arrives.
                        searchCount++;
                        GoogleApiController.with(NearbyMosque.this).searchPOI(currentLocation, latest(), s);
                    }
                    return true;
                }
            });
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void loadNextPage() {
        // isLoading is set before the request so shouldLoad refuses until OnSuccess or onFailure
        // resets it.
        isLoading = true;
        // Uses the token stored by the last accepted answer. The answer is appended to mosques
        // rather than replacing it.
        GoogleApiController.with(this).loadMorePOI(currentLocation, pageToken, latest());
    }

    @Override
    public boolean shouldLoad() {
        // Both conditions must hold: no request in flight, and a token from the last answer.
        // Before the first answer pageToken is null, so paging waits for it.
        if (!isLoading && pageToken != null) {
            Log.i(TAG, "shouldLoad: true");
            return true;
        } else {
            Log.i(TAG, "shouldLoad: false -- pagetoken=" + pageToken);
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the activity directly.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
