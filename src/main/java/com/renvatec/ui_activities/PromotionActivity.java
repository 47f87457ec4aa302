/*
 * Shows a list of promotions, requested with the code "MY", inside a card and opens the detail
 * screen when one is chosen. onCreate first installs the search listeners and then loads the full
 * list through PromotionController. A search typed into et_search, sent by the Go button or the
 * keyboard's search action, replaces the list with the controller's search results. Both paths end
 * in setupPromotion, which refills the shared promotionModels list and builds a new adapter over
 * it. A search term shorter than three characters is rejected with a toast before any request is
 * made.
 */
package com.renvatec.ui_activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvatec.R;
import com.renvatec.adapter.PromotionAdapter;
import com.renvatec.controller.PromotionController;
import com.renvatec.rest_api.modules.PromotionModel;
import com.renvatec.utils.Utility;

import java.util.ArrayList;

import timber.log.Timber;

public class PromotionActivity extends BaseActivity {

    @BindView(R.id.et_search)
    protected EditText et_search;
    @BindView(R.id.btn_go)
    protected Button btn_go;
    @BindView(R.id.rv_promotion)
    protected RecyclerView rv_promotion;
    @BindView(R.id.cv)
    protected CardView cv;

    /**
     * Replaced on each successful load, so it stays null until the first success.
     */
    PromotionAdapter promotionAdapter;
    /**
     * Owned by the activity and handed to every adapter; setupPromotion clears and refills it in
     * place instead of replacing it.
     */
    ArrayList<PromotionModel> promotionModels = new ArrayList<>();
    PromotionModel promotionModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getToolbar().setTitle("Promotions");

        // Listeners are installed before the first load so that searching already works while that
        // request is pending.
        setListener();

        getPromotions();
    }

    private void getPromotions() {
        // mobileID and ghdpApi come from the base activity; the same "MY" code is also passed to
        // the search request.
        PromotionController.with(this).getPromotion(mobileID, "MY" ,ghdpApi, new PromotionController.GetPromotionCallBack() {
            @Override
            public void OnSuccess(ArrayList<PromotionModel> promotionModelList) {
                Timber.d("PromotionController success");

                setupPromotion(promotionModelList);
            }

            @Override
            public void onFailure(String error) {
                // A failed first load only logs, so the card keeps its layout visibility and no
                // adapter is created.
                Timber.d("PromotionController fail");
            }
        });
    }

    private void setupPromotion(ArrayList<PromotionModel> promotionModelList) {
        Timber.d("promotionModels size: " + promotionModelList.size());
        // The card is shown only once results have arrived.
        cv.setVisibility(View.VISIBLE);
        promotionModels.clear();
        promotionModels.addAll(promotionModelList);

        // A new layout manager, animator and adapter are created on every call, including after
        // each search, so no adapter state carries over between loads.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_promotion.setLayoutManager(linearLayoutManager);
        rv_promotion.setItemAnimator(new DefaultItemAnimator());

        promotionAdapter = new PromotionAdapter(this, promotionModels, true, false);
        rv_promotion.setAdapter(promotionAdapter);

        promotionAdapter.setPromotionListener(new PromotionAdapter.PromotionInterface() {
            @Override
            public void doSearchNow(PromotionModel promotion_Model) {
                // The chosen model goes in the "promotionModel" extra, the key that
                // PromotionDetailActivity reads back with getSerializableExtra.
                Intent intent = new Intent(PromotionActivity.this, PromotionDetailActivity.class);
                intent.putExtra("promotionModel", promotion_Model);
                startActivity(intent);
            }
        });
    }

    private void setListener() {
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Utility.hideKeyboardFrom(PromotionActivity.this, et_search);
                }
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false reports the
                // action as not consumed, so the system's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                return false;
            }
        });
    }

    @OnClick(R.id.btn_go)
    public void btnGoClicked() {
        doSearch();
    }

    private void doSearch() {
        // The length rule is applied to the untrimmed text, and only the sent term is trimmed; for
        // example, "ab " passes the check and is sent as "ab".
        if (checkInputEdittext(et_search)) {
            Utility.hideKeyboardFrom(PromotionActivity.this, btn_go);
            String search = "";
            if (!et_search.getText().toString().equals("")) {
                search = et_search.getText().toString().trim();
            }
            PromotionController.with(this).getPromotionSearch(mobileID, "MY", search, ghdpApi, new PromotionController.GetPromotionCallBack() {
                @Override
                public void OnSuccess(ArrayList<PromotionModel> promotionModelList) {
                    setupPromotion(promotionModelList);
                    // setupPromotion has already attached a new adapter, so this refreshes that
                    // new adapter.
                    promotionAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String error) {
                    // A failed search hides the card and empties the shared list; the null check
                    // guards the case where no load has succeeded yet.
                    cv.setVisibility(View.GONE);
                    promotionModels.clear();
                    // No adapter exists yet when the first load failed too.
                    if (promotionAdapter != null) {
                        promotionAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            Toast.makeText(PromotionActivity.this, "Please enter 3 characters or more", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false for empty text or fewer than three characters; for example, a length of 2
     * gives false and a length of 3 gives true.
     */
    private boolean checkInputEdittext(EditText editText) {
        return !(editText.getText().toString().equals("") || editText.getText().toString().length() < 3);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; any other item is handled by the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
