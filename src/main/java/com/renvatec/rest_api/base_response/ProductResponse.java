/*
 * Holds a ProductModel, a SearchResult, a return flag string and a boxed Boolean status. The
 * product and the search result have setters, while the status is read-only.
 */
package com.renvatec.rest_api.base_response;

import com.renvatec.rest_api.SearchResult;
import com.renvatec.rest_api.modules.ProductModel;

public class ProductResponse {
    private ProductModel Product;
    private String ReturnFlag;

    public SearchResult getSearchResult() {
        return SearchResult;
    }

    public void setSearchResult(SearchResult searchResult) {
        SearchResult = searchResult;
    }

    private SearchResult SearchResult;

    /**
     * A boxed Boolean, so getStatus can return null, and unboxing it in a condition would then
     * throw NullPointerException.
     */
    private Boolean Status;

    public Boolean getStatus() {
        return Status;
    }


    public ProductModel getProduct() {
        return Product;
    }

    public void setProduct(ProductModel product) {
        Product = product;
    }
}
