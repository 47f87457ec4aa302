/*
 * Shows the results of one keyword search across six categories (products, brands, companies,
 * ingredients, premises and abattoirs), each in its own horizontal list. From these lists the user
 * opens detail screens or fuller per-category searches. onCreate reads the keyword from the
 * launching intent and calls getSearchResult. getSearchResult first shows the loading view and
 * every section, then asks SearchAllController for results. The success callback fills each
 * non-empty section and hides each empty one, showing the alert only when all six are empty;
 * failure hides everything and shows the alert. The "more" handlers pass the stored keyword on to
 * a per-category search screen.
 */
package com.renvatec.ui_activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.renvatec.R;
import com.renvatec.adapter.LatestProductAdapter;
import com.renvatec.adapter.PremisesAdapter;
import com.renvatec.controller.SearchAllController;
import com.renvatec.rest_api.base_response.SearchAllResponse;
import com.renvatec.rest_api.modules.MemProdListModel;
import com.renvatec.rest_api.modules.PremAbattListModel;

import java.util.ArrayList;

import timber.log.Timber;

public class SearchAllActivity extends BaseActivity {

    private static final String TAG = SearchAllActivity.class.getSimpleName();
    /**
     * Extra key the launching intent must use for the keyword. If the intent has no extras at all,
     * no search is started.
     */
    public static final String SEARCH_KEYWORD = "keyword";

    Intent intent;
    /**
     * Kept so the "more" handlers can forward it to the next screen. It stays null when the intent
     * had no extras.
     */
    String keyword;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.ll_loading)
    protected LinearLayout ll_loading;

    @BindView(R.id.ll_product)
    protected LinearLayout ll_product;

    @BindView(R.id.ll_brand)
    protected LinearLayout ll_brand;

    @BindView(R.id.ll_company)
    protected LinearLayout ll_company;

    @BindView(R.id.ll_ingredient)
    protected LinearLayout ll_ingredient;

    @BindView(R.id.ll_premises)
    protected LinearLayout ll_premises;

    @BindView(R.id.ll_abattoir)
    protected LinearLayout ll_abattoir;

    /**
     * Alert panel shown when the search returns nothing in any category or when the request fails.
     */
    @BindView(R.id.ll_alert_container)
    protected LinearLayout rl_alert_container;

    @BindView(R.id.bottomsheet)
    protected BottomSheetLayout bottomSheetLayout;

    @BindView(R.id.btn_goto_search_productname)
    protected Button btn_goto_search_productname;

    @BindView(R.id.recyclerViewProduct)
    protected RecyclerView recyclerViewProduct;

    @BindView(R.id.recyclerBrand)
    protected RecyclerView recyclerBrand;

    @BindView(R.id.recyclerCompany)
    protected RecyclerView recyclerCompany;

    @BindView(R.id.recyclerIngredient)
    protected RecyclerView recyclerIngredient;

    @BindView(R.id.recyclerViewPremisis)
    protected RecyclerView recyclerViewPremisis;

    @BindView(R.id.recyclerViewAbattoir)
    protected RecyclerView recyclerViewAbattoir;


    @BindView(R.id.tv_abattoir_more)
    protected TextView tv_abattoir_more;

   @BindView(R.id.tv_brand_more)
    protected TextView tv_brand_more;

    @BindView(R.id.tv_company_more)
    protected TextView tv_company_more;

    @BindView(R.id.tv_ingredient_more)
    protected TextView tv_ingredient_more;

    @BindView(R.id.tv_premises_more)
    protected TextView tv_premises_more;

    @BindView(R.id.tv_product_more)
    protected TextView tv_product_more;

    protected boolean typeProduct = false;
    protected boolean typeBrand = false;
    protected boolean typeCompany = false;
    protected boolean typePremises = false;
    protected boolean typeAbattoir = false;
    protected boolean typeIngredients = false;
    protected boolean typeSearchAll = true;

    /**
     * Finishes directly instead of calling the superclass, so back handling in BaseActivity is not
     * run from here.
     */
    @Override
    public void onBackPressed(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all);

        // Requires an action bar to exist by this point, because the title is also set on it
        // below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Log.i(TAG, "onCreate: "+TAG);
        // Hidden on this screen, whichever state the alert panel is in.
        btn_goto_search_productname.setVisibility(View.GONE);

        bottomSheetLayout.setPeekOnDismiss(true);

        intent = getIntent();
        // Without extras no keyword is read and no search runs, so the views stay as the layout
        // declares them.
        if(intent.getExtras() != null){
            keyword = intent.getStringExtra(SEARCH_KEYWORD);

            // The title is the localized search_for text, a space, then the keyword. For example,
            // the keyword "milk" gives "<search_for text> milk".
            getSupportActionBar().setTitle(getResources().getString(R.string.search_for) + " " + intent.getStringExtra(SEARCH_KEYWORD));
            getSearchResult(intent.getStringExtra(SEARCH_KEYWORD));

        }
    }

    /**
     * displayLoading(true) runs before the request, resetting all six sections to visible. The
     * callbacks then only need to hide what is empty, so a second search on the same screen starts
     * from a clean state.
     */
    private void getSearchResult(String keyword){

        displayLoading(true);
        SearchAllController.with(this).searchAll(keyword, ghdpApi, new SearchAllController.SearchAllCallBack() {
            @Override
            public void OnSuccess(SearchAllResponse response) {
                // Only loading and the alert are hidden here. The sections stay visible from
                // displayLoading(true) unless their own check below hides them.
                ll_loading.setVisibility(View.GONE);
                rl_alert_container.setVisibility(View.GONE);
                // Counts empty categories. Each of the six checks below adds one when it hides its
                // section, so the value ranges from 0 to 6.
                int hide_ll = 0;

                // A category counts as empty if its wrapper is null, its result list is null, or
                // the list has size zero. Only non-empty lists reach the setup method.
                if(response.getProduct() != null && response.getProduct().getResults() != null && response.getProduct().getResults().size() != 0){
                    setupProduct(response.getProduct().getResults());
                }else{
                    ll_product.setVisibility(View.GONE);
                    hide_ll += 1;
                }

                if(response.getBrand() != null && response.getBrand().getResults() != null && response.getBrand().getResults().size() != 0){
                    setupBrand(response.getBrand().getResults());
                }else{
                    ll_brand.setVisibility(View.GONE);
                    hide_ll +=1;
                }

                if(response.getCompany() != null && response.getCompany().getResults() != null && response.getCompany().getResults().size() != 0){
                    setupCompany(response.getCompany().getResults());
                }else{
                    ll_company.setVisibility(View.GONE);
                    hide_ll +=1;
                }

                if(response.getIngredient() != null && response.getIngredient().getResults() != null && response.getIngredient().getResults().size() != 0){
                    setupIngredient(response.getIngredient().getResults());
                }else{
                    ll_ingredient.setVisibility(View.GONE);
                    hide_ll +=1;
                }

                if(response.getPremise() != null && response.getPremise().getResults() != null && response.getPremise().getResults().size() != 0){
                    setupPremises(response.getPremise().getResults());
                }else{
                    ll_premises.setVisibility(View.GONE);
                    hide_ll +=1;
                }

                if(response.getAbattoir() != null && response.getAbattoir().getResults() != null && response.getAbattoir().getResults().size() != 0){
                    setupAbattoir(response.getAbattoir().getResults());
                }else{
                    ll_abattoir.setVisibility(View.GONE);
                    hide_ll +=1;
                }

                // The alert shows only when all six categories are empty. For example, if products
                // and brands are found and the other four are empty, hide_ll is 4 and the alert
                // stays hidden.
                if(hide_ll == 6){
                    rl_alert_container.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String failStr) {
                // Hides loading and every section and shows the alert. The failure text goes only
                // to the debug log, not to the user.
                displayLoading(false);
                rl_alert_container.setVisibility(View.VISIBLE);
                Timber.d("onFailure searchAll: "+failStr);
            }
        });
    }


    /**
     * With true, shows loading and all six sections but leaves the alert unchanged. With false,
     * hides loading and all six sections and shows the alert. Only the failure path passes false;
     * the success path hides sections one at a time instead.
     */
    private void displayLoading(boolean display){
        if(display){
            ll_loading.setVisibility(View.VISIBLE);
            ll_product.setVisibility(View.VISIBLE);
            ll_brand.setVisibility(View.VISIBLE);
            ll_company.setVisibility(View.VISIBLE);
            ll_ingredient.setVisibility(View.VISIBLE);
            ll_premises.setVisibility(View.VISIBLE);
            ll_abattoir.setVisibility(View.VISIBLE);
        }else{
            ll_loading.setVisibility(View.GONE);
            ll_product.setVisibility(View.GONE);
            ll_brand.setVisibility(View.GONE);
            ll_company.setVisibility(View.GONE);
            ll_ingredient.setVisibility(View.GONE);
            ll_premises.setVisibility(View.GONE);
            ll_abattoir.setVisibility(View.GONE);
            rl_alert_container.setVisibility(View.VISIBLE);
        }
    }




    /**
     * Each setup method gives its list a horizontal LinearLayoutManager plus a start-gravity snap
     * helper, so scrolling settles with an item aligned to the start edge. Each call builds a new
     * adapter from the given list.
     */
    private void setupProduct(ArrayList<MemProdListModel> list){
        SnapHelper snapHelperStart = new GravitySnapHelper(Gravity.START);
        snapHelperStart.attachToRecyclerView(recyclerViewProduct);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(SearchAllActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewProduct.setLayoutManager(layoutManager);

        recyclerViewProduct.setItemAnimator(new DefaultItemAnimator());
        final LatestProductAdapter latest_adapter = new LatestProductAdapter(this, list);
        recyclerViewProduct.setAdapter(latest_adapter);
        // A tap opens ProductInfoActivity with the item's product id and name_flag 0.
        latest_adapter.setLatestProductListener(new LatestProductAdapter.LatestProductInterface() {
            @Override
            public void doSearchNow(MemProdListModel model) {
                Intent intent = new Intent(SearchAllActivity.this, ProductInfoActivity.class);
                intent.putExtra("product_id", model.getProductID());
                intent.putExtra("name_flag", 0);
                startActivity(intent);
            }
        });
    }


    /**
     * Brand results use the same product adapter as products, and a tap opens the same product
     * screen with the same extras.
     */
    private void setupBrand(ArrayList<MemProdListModel> list){
        SnapHelper snapHelperStart = new GravitySnapHelper(Gravity.START);
        snapHelperStart.attachToRecyclerView(recyclerBrand);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(SearchAllActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerBrand.setLayoutManager(layoutManager);

        recyclerBrand.setItemAnimator(new DefaultItemAnimator());
        final LatestProductAdapter latest_adapter = new LatestProductAdapter(this, list);
        recyclerBrand.setAdapter(latest_adapter);
        latest_adapter.setLatestProductListener(new LatestProductAdapter.LatestProductInterface() {
            @Override
            public void doSearchNow(MemProdListModel model) {
                Intent intent = new Intent(SearchAllActivity.this, ProductInfoActivity.class);
                intent.putExtra("product_id", model.getProductID());
                intent.putExtra("name_flag", 0);
                startActivity(intent);
            }
        });
    }


    /**
     * Company results are also shown with LatestProductAdapter, and a tap opens
     * ProductInfoActivity by product id.
     */
    private void setupCompany(ArrayList<MemProdListModel> list){
        SnapHelper snapHelperStart = new GravitySnapHelper(Gravity.START);
        snapHelperStart.attachToRecyclerView(recyclerCompany);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(SearchAllActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerCompany.setLayoutManager(layoutManager);

        recyclerCompany.setItemAnimator(new DefaultItemAnimator());
        final LatestProductAdapter latest_adapter = new LatestProductAdapter(this, list);
        recyclerCompany.setAdapter(latest_adapter);
        latest_adapter.setLatestProductListener(new LatestProductAdapter.LatestProductInterface() {
            @Override
            public void doSearchNow(MemProdListModel model) {
                Intent intent = new Intent(SearchAllActivity.this, ProductInfoActivity.class);
                intent.putExtra("product_id", model.getProductID());
                intent.putExtra("name_flag", 0);
                startActivity(intent);
            }
        });
    }


    /**
     * Ingredient results follow the same pattern: product adapter, horizontal snapping list, and a
     * tap that opens the product screen.
     */
    private void setupIngredient(ArrayList<MemProdListModel> list){
        SnapHelper snapHelperStart = new GravitySnapHelper(Gravity.START);
        snapHelperStart.attachToRecyclerView(recyclerIngredient);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(SearchAllActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerIngredient.setLayoutManager(layoutManager);

        recyclerIngredient.setItemAnimator(new DefaultItemAnimator());
        final LatestProductAdapter latest_adapter = new LatestProductAdapter(this, list);
        recyclerIngredient.setAdapter(latest_adapter);
        latest_adapter.setLatestProductListener(new LatestProductAdapter.LatestProductInterface() {
            @Override
            public void doSearchNow(MemProdListModel model) {
                Intent intent = new Intent(SearchAllActivity.this, ProductInfoActivity.class);
                intent.putExtra("product_id", model.getProductID());
                intent.putExtra("name_flag", 0);
                startActivity(intent);
            }
        });
    }


    /**
     * Premises and abattoirs share PremisesAdapter and the PremAbattListModel item type, unlike
     * the four product-style categories above.
     */
    private void setupPremises(ArrayList<PremAbattListModel> list){
        SnapHelper snapHelperStart = new GravitySnapHelper(Gravity.START);
        snapHelperStart.attachToRecyclerView(recyclerViewPremisis);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(SearchAllActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewPremisis.setLayoutManager(layoutManager);

        recyclerViewPremisis.setItemAnimator(new DefaultItemAnimator());

        final PremisesAdapter adapter = new PremisesAdapter(this, list);
        recyclerViewPremisis.setAdapter(adapter);
        adapter.setPremisesListener(new PremisesAdapter.FavPremisesInterface() {
            @Override
            public void doSearchNow(PremAbattListModel model) {
                // The item's id is recorded under PremisesID before the detail screen starts.
                setRecordLocation("PremisesID", model.getID());
                Bundle mBundle = new Bundle();
                // The whole model is serialized under padetails, so the detail screen receives the
                // full item rather than just its id.
                mBundle.putSerializable("padetails", model);

                Intent intent = new Intent(SearchAllActivity.this, PremisesAbbatoirDetailsActivity.class);
                // The type string "Premises" goes with the model, since the same detail activity
                // is opened from both premises and abattoir lists.
                intent.putExtra("type", "Premises");
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
    }


    /**
     * Identical to setupPremises except for the recorded key, AbattoirID, and the type string,
     * Abattoir.
     */
    private void setupAbattoir(ArrayList<PremAbattListModel> list){
        SnapHelper snapHelperStart = new GravitySnapHelper(Gravity.START);
        snapHelperStart.attachToRecyclerView(recyclerViewAbattoir);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(SearchAllActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewAbattoir.setLayoutManager(layoutManager);

        recyclerViewAbattoir.setItemAnimator(new DefaultItemAnimator());

        final PremisesAdapter adapter = new PremisesAdapter(this, list);
        recyclerViewAbattoir.setAdapter(adapter);
        adapter.setPremisesListener(new PremisesAdapter.FavPremisesInterface() {
            @Override
            public void doSearchNow(PremAbattListModel model) {
                setRecordLocation("AbattoirID", model.getID());
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("padetails", model);

                Intent intent = new Intent(SearchAllActivity.this, PremisesAbbatoirDetailsActivity.class);
                intent.putExtra("type", "Abattoir");
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
    }


    /**
     * The product, brand and company "more" links open SearchActivity with a localized label, a
     * fixed type and the keyword. The ingredient, premises and abattoir links open
     * PremisesAbbatoirActivity with a fixed English label and no type extra.
     */
    @OnClick(R.id.tv_product_more)
    public void btnProduct() {
        // The brand and company handlers log this same event text as the product handler.
        trackEvent("Android", "Btn latest liked clicked", "View most liked products");
        Intent intent = new Intent(SearchAllActivity.this, SearchActivity.class);
        intent.putExtra("Search by", getResources().getString(R.string.product_nav));
        intent.putExtra("type", "Product");
        // Forwards the keyword captured in onCreate, which is null if the screen started without
        // extras.
        intent.putExtra("Search keyword", keyword);

        startActivity(intent);
    }

    @OnClick(R.id.tv_brand_more)
    public void btnBrand() {
        trackEvent("Android", "Btn latest liked clicked", "View most liked products");
        Intent intent = new Intent(SearchAllActivity.this, SearchActivity.class);
        intent.putExtra("Search by", getResources().getString(R.string.brand_nav));
        intent.putExtra("type", "Brand");
        intent.putExtra("Search keyword", keyword);

        startActivity(intent);
    }

    @OnClick(R.id.tv_ingredient_more)
    public void btnIngredient() {
        trackEvent("Android", "Btn ingredients clicked", "Search by ingredients");
        // Ingredients go to the premises/abattoir search screen, distinguished there only by the
        // "Ingredients" label.
        Intent intent = new Intent(SearchAllActivity.this, PremisesAbbatoirActivity.class);
        intent.putExtra("Search by", "Ingredients");
        intent.putExtra("Search keyword", keyword);

        startActivity(intent);
    }

    @OnClick(R.id.tv_company_more)
    public void btnCompany() {
        trackEvent("Android", "Btn latest liked clicked", "View most liked products");
        Intent intent = new Intent(SearchAllActivity.this, SearchActivity.class);
        intent.putExtra("Search by", getResources().getString(R.string.company_nav));
        intent.putExtra("type", "Company");
        intent.putExtra("Search keyword", keyword);

        startActivity(intent);
    }


    @OnClick(R.id.tv_premises_more)
    public void btnPremises() {
        trackEvent("Android", "Btn premises clicked", "Search by premise");
        // Premises and abattoir use the same target screen, telling the searches apart only by the
        // "Search by" value.
        Intent intent = new Intent(SearchAllActivity.this, PremisesAbbatoirActivity.class);
        intent.putExtra("Search by", "Premises");
        intent.putExtra("Search keyword", keyword);

        startActivity(intent);
    }

    @OnClick(R.id.tv_abattoir_more)
    public void btnAbbatoirClicked() {
        trackEvent("Android", "Btn abbatoir clicked", "Search by abbatoir");
        Intent intent = new Intent(SearchAllActivity.this, PremisesAbbatoirActivity.class);
        intent.putExtra("Search by", "Abattoir");
        intent.putExtra("Search keyword", keyword);

        startActivity(intent);
    }


    /**
     * Every menu item, including the home-up button enabled in onCreate, finishes the activity.
     * The superclass handler is still called and its result returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){

            default:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
