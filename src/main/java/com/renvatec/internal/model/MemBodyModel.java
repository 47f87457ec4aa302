/*
 * Paging criteria only: page size, page number, total count and total pages, each a nullable
 * Integer.
 */
package com.renvatec.internal.model;

public class MemBodyModel {
    /**
     * No defaults here, so every value is null until its setter runs, and unboxing an unset one
     * throws NullPointerException.
     */
    private Integer pagesize;
    private Integer PageNumber;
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
