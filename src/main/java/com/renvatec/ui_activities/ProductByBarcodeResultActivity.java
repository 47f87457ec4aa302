/*
 * Lists the products carried in a SearchResult intent extra and opens ProductInfoActivity for the
 * one tapped. onCreate picks a header title from the product name, then the brand, then the
 * company search text, and shows the total count passed in as a string. It then sets up a vertical
 * RecyclerView over searchResult.getResults() whose item callback builds the product intent.
 */
package com.renvatec.ui_activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dgreenhalgh.android.simpleitemdecoration.linear.StartOffsetItemDecoration;
import com.renvatec.R;
import com.renvatec.adapter.ProductByBarcodeAdapter;
import com.renvatec.rest_api.SearchResult;
import com.renvatec.rest_api.modules.MemProdListModel;

public class ProductByBarcodeResultActivity extends BaseActivity
{

    @BindView(R.id.rv_item)
    protected RecyclerView rv_item;

    @BindView(R.id.product)
    protected TextView prodtext;

    @BindView(R.id.totalCount)
    protected TextView totaltext;

    String title;
    String prodname;
    String brand;
    String companySearch;
    String totalCount;


    SearchResult searchResult;

    public static final int PAGE_SIZE = 10;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_by_barcode_result);

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

         // The extras are read unchecked. prodname and brand are dereferenced below, so the
         // launching intent must supply ProdName and BrandName or onCreate throws.
         brand = getIntent().getStringExtra("BrandName");
         prodname = getIntent().getStringExtra("ProdName");
        companySearch = getIntent().getStringExtra("CompanySearch");
        totalCount = getIntent().getStringExtra("Count");

        Log.d("prodsearch|| brandsearch",prodname+"||"+brand);
        // Count is shown as given, with a leading space. For example, "12" displays as " 12".
        totaltext.setText(" " + totalCount);

        // "NULL", "null" and the empty string all count as absent. For example, ProdName "null"
        // with BrandName "Zeta" makes "Zeta" the title, and if both are absent the CompanySearch
        // text is used.
        if(prodname.equals("NULL") || prodname.equals("") || prodname.equals("null")){
            if(brand.equals("NULL") || brand.equals("")  || brand.equals("null")){
                title = companySearch;
                prodtext.setText(title);
            }else{
                title = brand;
                prodtext.setText(title);
            }
        }else{
            title = prodname;
            prodtext.setText(title);
        }

        getToolbar().setTitle("Suggested product");

        if(getIntent() != null) {
            // The SearchResult arrives as a Serializable extra; getResults() on it feeds the
            // adapter, so it must be present.
            searchResult = (SearchResult) getIntent().getSerializableExtra("SearchResult");

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rv_item.setLayoutManager(mLayoutManager);
            rv_item.setItemAnimator(new DefaultItemAnimator());
            // Converts 10 dp to pixels for the offset before the first item. For example, density
            // 2.0 gives 20 px and density 1.5 gives 15 px.
            int spacingInPixels = Math.round(10 * getResources().getDisplayMetrics().density);
            rv_item.addItemDecoration(new StartOffsetItemDecoration(spacingInPixels));

            ProductByBarcodeAdapter mAdapter = new ProductByBarcodeAdapter(this,searchResult.getResults());
            rv_item.setAdapter(mAdapter);

            mAdapter.setProductListener(new ProductByBarcodeAdapter.ProductInterface() {
                @Override
                public void doSearchNow(MemProdListModel result) {



                   // Opens the product screen with the tapped item's product id and a name_flag of
                   // 0.
                   Intent i = new Intent(ProductByBarcodeResultActivity.this,ProductInfoActivity.class);
                   i.putExtra("product_id",result.getProductID());
                   i.putExtra("name_flag",0);
                   startActivity(i);
                }
            });

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


}
