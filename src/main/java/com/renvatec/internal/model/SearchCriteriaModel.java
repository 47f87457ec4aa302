/*
 * Product search criteria: paging by page size and number, four text filters for product name,
 * brand, company and target market, and total count and total pages. Accessors store and return
 * values unchanged.
 */
package com.renvatec.internal.model;

public class SearchCriteriaModel {

    /**
     * Paging values start null here, unlike the 10 and 1 in GetPremAbattListCriteriaModel, so both
     * need setting before they are unboxed or sent.
     */
    private Integer pagesize;
    private Integer PageNumber;
    private String ProductName;
    private String Brand;
    private String CompanyName;
    private String TargetMarket;
    /**
     * Totals also start null rather than 0.
     */
    private Integer TotalCount, TotalPages;

    public Integer getPagesize() {
        return pagesize;
    }

    public void setPagesize(Integer pagesize) {
        this.pagesize = pagesize;
    }

    public Integer getPageNumber() {
        return PageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        PageNumber = pageNumber;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getTargetMarket() {
        return TargetMarket;
    }

    public void setTargetMarket(String targetMarket) {
        TargetMarket = targetMarket;
    }

    public Integer getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(Integer totalCount) {
        TotalCount = totalCount;
    }

    public Integer getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(Integer totalPages) {
        TotalPages = totalPages;
    }


}
