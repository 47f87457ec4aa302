/*
 * Holds a status, a product category string, paging totals kept as strings and a list of
 * ProductByCategoryModel results, each with a getter and setter. getTotalPage also gives the page
 * total as an int for callers that need a number.
 */
package com.renvatec.rest_api.base_response;

import com.renvatec.rest_api.modules.ProductByCategoryModel;

import java.util.ArrayList;

public class ProductByCategoryResponse {
    private String status;
    private String totalCount;
    private String totalPages;
    private String ProductCat;
    private ArrayList<ProductByCategoryModel> results = new ArrayList<>();

    public String getProductCat() {
        return ProductCat;
    }

    public void setProductCat(String productCat) {
        ProductCat = productCat;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalPages() {
        return totalPages;
    }

    /**
     * Parses totalPages with Integer.parseInt. A null, empty or non-numeric value throws
     * NumberFormatException, which is logged to standard output and becomes 0. For example, "12"
     * gives 12, while "abc" or " 12" gives 0.
     */
    public int getTotalPage() {
        int totalPageInt = 0;
        try {
            totalPageInt = Integer.parseInt(totalPages);
        } catch(NumberFormatException nfe) {
            System.out.println("totalPages Could not parse to int " + nfe);
        }
        return totalPageInt;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    public ArrayList<ProductByCategoryModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<ProductByCategoryModel> results) {
        this.results = results;
    }
}
