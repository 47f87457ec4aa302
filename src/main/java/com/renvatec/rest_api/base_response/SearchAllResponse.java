/*
 * Gathers one search across several categories. It holds the search word and status plus one
 * result object each for products, brands, ingredients, companies, premises and abattoirs, all
 * with plain getters and setters. No field is initialised, so any category that was not set reads
 * as null, and callers must check each one before use.
 */
package com.renvatec.rest_api.base_response;

import com.renvatec.rest_api.modules.search_all.SearchAbattoir;
import com.renvatec.rest_api.modules.search_all.SearchBrand;
import com.renvatec.rest_api.modules.search_all.SearchCompany;
import com.renvatec.rest_api.modules.search_all.SearchIngredient;
import com.renvatec.rest_api.modules.search_all.SearchPremises;
import com.renvatec.rest_api.modules.search_all.SearchProduct;

public class SearchAllResponse {

    /**
     * The setter only assigns; nothing here checks that the category results belong to this word.
     */
    private String SearchWord;

    /**
     * Each category has its own result type, so the six getters return unrelated classes rather
     * than one shared list.
     */
    private SearchProduct Product;
    private SearchBrand Brand;
    private SearchIngredient Ingredient;
    private SearchCompany Company;
    private SearchPremises Premise;
    private SearchAbattoir Abattoir;

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSearchWord() {
        return SearchWord;
    }

    public void setSearchWord(String searchWord) {
        SearchWord = searchWord;
    }

    public SearchProduct getProduct() {
        return Product;
    }

    public void setProduct(SearchProduct product) {
        Product = product;
    }

    public SearchBrand getBrand() {
        return Brand;
    }

    public void setBrand(SearchBrand brand) {
        Brand = brand;
    }

    public SearchIngredient getIngredient() {
        return Ingredient;
    }

    public void setIngredient(SearchIngredient ingredient) {
        Ingredient = ingredient;
    }

    public SearchCompany getCompany() {
        return Company;
    }

    public void setCompany(SearchCompany company) {
        Company = company;
    }

    public SearchPremises getPremise() {
        return Premise;
    }

    public void setPremise(SearchPremises premise) {
        Premise = premise;
    }

    public SearchAbattoir getAbattoir() {
        return Abattoir;
    }

    public void setAbattoir(SearchAbattoir abattoir) {
        Abattoir = abattoir;
    }
}
