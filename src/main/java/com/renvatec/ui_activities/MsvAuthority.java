/*
 * Holds one constant authority string for search history storage.
 */
package com.renvatec.ui_activities;

public class MsvAuthority {
    public static final String CONTENT_AUTHORITY = "com.renvatec.materialsearchview.searchhistorydatabase";
}
