package com.renvatec;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean(null);
    public static final String APPLICATION_ID = "com.renvatec.verifyhalal";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "verifyhalal";
    
    public static final int VERSION_CODE = 99;
    public static final String VERSION_NAME = "4.0.41";
    public static final String user_domain_uri = "https://api-server.example/";
    public static final String api_domain_uri = "https://api-server.example/api";
    public static final String halal_info_url = "https://www.info-portal.example/MobileWebView/Home";
    public static final String brand_owner_statistic_url = "https://portal-server.example/MobileView/Login";
    public static final String image_domain_uri = "https://portal-server.example";
    public static final String image_domain_uri2 = "https://api-server.example/";
    public static final String berkat_kurban_domain_uri = "https://www.product-site.example";
    public static final String AUTHORITY = "com.renvatec.verifyhalal.provider";
    public static final String ACCOUNT_TYPE = "com.renvatec.verifyhalal.account";
}
