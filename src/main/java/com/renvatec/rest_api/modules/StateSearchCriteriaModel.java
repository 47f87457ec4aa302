/*
 * Bundles paging input and output for a state search: page size and number, mobile ID, state code
 * and target market, plus total count and total pages. All seven values go through the single
 * constructor and can be changed later by setters. No field is computed from another.
 */
package com.renvatec.rest_api.modules;

public class StateSearchCriteriaModel {

    private int  pagesize;
    private int  PageNumber;
    private String MobileID;
    private String StateCode;
    private String TargetMarket;
    /**
     * TotalCount and TotalPages are independent ints, and setting one never updates the other or
     * pagesize. A caller that changes the count must also set the page total, for example 45
     * results at size 10 needing 5 pages under ceiling division.
     */
    private int TotalCount;
    private int TotalPages;

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPageNumber() {
        return PageNumber;
    }

    public void setPageNumber(int pageNumber) {
        PageNumber = pageNumber;
    }

    public String getMobileID() {
        return MobileID;
    }

    public void setMobileID(String mobileID) {
        MobileID = mobileID;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

    public String getTargetMarket() {
        return TargetMarket;
    }

    public void setTargetMarket(String targetMarket) {
        TargetMarket = targetMarket;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public int getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(int totalPages) {
        TotalPages = totalPages;
    }

    public StateSearchCriteriaModel(int pagesize, int pageNumber, String mobileID, String stateCode, String targetMarket, int totalCount, int totalPages) {
        this.pagesize = pagesize;
        PageNumber = pageNumber;
        MobileID = mobileID;
        StateCode = stateCode;
        TargetMarket = targetMarket;
        TotalCount = totalCount;
        TotalPages = totalPages;
    }
}
