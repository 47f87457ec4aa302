/*
 * Read-only product record with snake_case string fields for id, GTIN, nutrition, allergens,
 * calories, availability and website URL.
 */
package com.renvatec.internal.model;

public class OtherModel {

    /**
     * No setters or constructor exist, so these can only be filled reflectively, for example by a
     * JSON converter reading LocalApi's response.
     */
    private String prod_id;
    private String prod_gtin;
    private String prod_nutrition;
    private String prod_potential_allergens;
    private String prod_calorie;
    private String prod_available_at;
    private String prod_website_url;

    public String getProd_id() {
        return prod_id;
    }

    public String getProd_gtin() {
        return prod_gtin;
    }

    public String getProd_nutrition() {
        return prod_nutrition;
    }

    public String getProd_potential_allergens() {
        return prod_potential_allergens;
    }

    public String getProd_calorie() {
        return prod_calorie;
    }

    public String getProd_available_at() {
        return prod_available_at;
    }

    public String getProd_website_url() {
        return prod_website_url;
    }
}
