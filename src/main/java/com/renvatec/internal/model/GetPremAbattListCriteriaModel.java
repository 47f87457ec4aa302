/*
 * Request criteria for a paged list of premises and abattoirs: page size and number, two Integer
 * flags, name and keyword filters, a language code, and total count and total pages. Only plain
 * getters and setters exist, so the field initializers below are exactly what a freshly built
 * criteria object carries.
 */
package com.renvatec.internal.model;

public class GetPremAbattListCriteriaModel {
    /**
     * Defaults ask for page 1 with 10 items, so a new object needs no paging setup; the fields are
     * Integer, so a setter can still store null.
     */
    private Integer pagesize = 10;
    private Integer PageNumber = 1;
    /**
     * No initializer, so both flags are null until set, unlike the paging and total fields.
     */
    private Integer PremisesFlag, AbattoirFlag;
    private String PremisesName;
    private String langCode;
    private String KeywordSearch;
    private String AbattoirName;
    /**
     * Totals start at 0 rather than null, so a fresh object reports zero items and zero pages.
     */
    private Integer TotalCount = 0, TotalPages = 0;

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

    public Integer getPremisesFlag() {
        return PremisesFlag;
    }

    public void setPremisesFlag(Integer premisesFlag) {
        PremisesFlag = premisesFlag;
    }

    public Integer getAbattoirFlag() {
        return AbattoirFlag;
    }

    public void setAbattoirFlag(Integer abattoirFlag) {
        AbattoirFlag = abattoirFlag;
    }

    public String getPremisesName() {
        return PremisesName;
    }

    public void setPremisesName(String premisesName) {
        PremisesName = premisesName;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public String getKeywordSearch() {
        return KeywordSearch;
    }

    public void setKeywordSearch(String keywordSearch) {
        KeywordSearch = keywordSearch;
    }

    public String getAbattoirName() {
        return AbattoirName;
    }

    public void setAbattoirName(String abattoirName) {
        AbattoirName = abattoirName;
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
