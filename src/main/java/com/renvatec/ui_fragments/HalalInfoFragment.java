/*
 * Shows a product's certification details from the serialized HalalInfoModel passed in the
 * "product" argument. BaseFragment binds the text views in onViewCreated, which runs before
 * onActivityCreated, so the fields are set when they are filled here. Empty values are shown as
 * "None", and the GHDP label appears only for products listed in the pool.
 */
package com.renvatec.ui_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.renvatec.R;
import com.renvatec.rest_api.modules.HalalInfoModel;

/**
 * The first product page: who makes the product, who certified it and for how long, the disclaimer,
 * and whether the product is listed in the halal data pool.
 */
public class HalalInfoFragment extends BaseFragment {

    @BindView(R.id.tv_company_name)
    protected TextView tv_company_name;
    @BindView(R.id.tv_brand_name)
    protected TextView tv_brand_name;
    @BindView(R.id.tv_country)
    protected TextView tv_country;
    @BindView(R.id.tv_certified_by)
    protected TextView tv_certified_by;
    @BindView(R.id.tv_issuance_date)
    protected TextView tv_issuance_date;
    @BindView(R.id.tv_expiry_date)
    protected TextView tv_expiry_date;
    @BindView(R.id.tv_disclaimer)
    protected TextView tv_disclaimer;
    @BindView(R.id.tv_ghdp)
    protected TextView tv_ghdp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_halal_info, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The caller must put a HalalInfoModel under "product", and a value of another type fails
        // this cast.
        HalalInfoModel halalInfoModel = (HalalInfoModel) getArguments().getSerializable("product");
        tv_company_name.setText(checkString(halalInfoModel.getCompanyName()));
        tv_brand_name.setText(checkString(halalInfoModel.getBrandName()));
        tv_country.setText(checkString(halalInfoModel.getCountry()));
        tv_certified_by.setText(checkString(halalInfoModel.getCertifiedBy()));
        tv_issuance_date.setText(checkString(halalInfoModel.getCertificationIssuanceDate()));
        tv_expiry_date.setText(checkString(halalInfoModel.getCertificationExpiryDate()));
        // The disclaimer is set as it comes, without the "None" substitution.
        tv_disclaimer.setText(halalInfoModel.getDisclaimer());
        // GONE also removes the label's space from the layout, so nothing is left where it would
        // be.
        tv_ghdp.setVisibility(halalInfoModel.getIsGHDP() ? View.VISIBLE : View.GONE);
    }

    /* An empty value shows "None", as on the other pages */
    private String checkString(String data) {
        // For example, null or "" becomes "None", while " " has one character and is kept as it
        // is.
        return (data != null && !data.equals("")) ? data : "None";
    }
}
