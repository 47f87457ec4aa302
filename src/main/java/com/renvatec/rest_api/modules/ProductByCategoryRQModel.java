/*
 * Holds the values of a products-by-category request, set one at a time; there are no getters and
 * no constructor arguments, so any value never set stays 0 or null.
 */
package com.renvatec.rest_api.modules;

/**
 * The body of a products-by-category request: the category, an optional product name and the page.
 */
public class ProductByCategoryRQModel {
    private String ProductName;
    private int pagesize;
    private int PageNumber;
    /**
     * TotalCount and TotalPages are plain copies of whatever the caller passes; nothing here
     * checks them against PageNumber.
     */
    private int TotalCount;
    private int TotalPages;
    private String ProductCat;

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setPageNumber(int pageNumber) {
        PageNumber = pageNumber;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public void setTotalPages(int totalPages) {
        TotalPages = totalPages;
    }

    public void setProductCat(String productCat) {
        ProductCat = productCat;
    }
}
