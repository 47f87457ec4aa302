/*
 * Declares the REST calls made through Retrofit 1: each method maps to one HTTP request whose path
 * is resolved against the endpoint of the RestAdapter that creates this interface. Every method
 * returns void and runs asynchronously, handing the parsed response to the Callback's success or a
 * RetrofitError to its failure. Query arguments go out under the annotated keys, not the Java
 * parameter names. POST methods take the body as an already built String, and its encoding on the
 * wire is left to the adapter's converter. Two methods share the /Mobile/{id} template, so the
 * caller picks that route by name.
 */
package com.renvatec.rest_api;

import com.renvatec.rest_api.base_response.CbLogoResponse;
import com.renvatec.rest_api.base_response.CountryListResponse;
import com.renvatec.rest_api.base_response.DeviceTokenResponse;
import com.renvatec.rest_api.base_response.ExtraDetailsQuickResponse;
import com.renvatec.rest_api.base_response.ExtraDetailsResponse;
import com.renvatec.rest_api.base_response.FavouriteItemResponse;
import com.renvatec.rest_api.base_response.FeedBackResponse;
import com.renvatec.rest_api.base_response.ImageSliderModelResponse;
import com.renvatec.rest_api.base_response.MemProdListResponse;
import com.renvatec.rest_api.base_response.NearByPremisesResponse;
import com.renvatec.rest_api.base_response.NearByResponse;
import com.renvatec.rest_api.base_response.PrayerTimeModel;
import com.renvatec.rest_api.base_response.PremAbattListResponse;
import com.renvatec.rest_api.base_response.ProductByCategoryResponse;
import com.renvatec.rest_api.base_response.ProductResponse;
import com.renvatec.rest_api.base_response.ProfileResponse;
import com.renvatec.rest_api.base_response.PromotionResponse;
import com.renvatec.rest_api.base_response.RecordLocationResponse;
import com.renvatec.rest_api.base_response.RecordingSocialMediaResponse;
import com.renvatec.rest_api.base_response.RedeemPromotionResponse;
import com.renvatec.rest_api.base_response.SearchAllResponse;
import com.renvatec.rest_api.base_response.SearchResponse;
import com.renvatec.rest_api.base_response.StateListResponse;
import com.renvatec.rest_api.base_response.UserReviewsResponse;
import com.renvatec.rest_api.base_response.VideoSliderModelResponse;
import com.renvatec.rest_api.modules.CheckUpdatesModel;
import com.renvatec.rest_api.modules.UserFavModel;
import com.renvatec.rest_api.modules.UserPictModel;
import com.renvatec.rest_api.modules.VideoUrlModel;

import okhttp3.RequestBody;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

import retrofit.http.DELETE;

public interface GHDPApi {

    /**
     * Retrofit 1 leaves a null query argument out of the URL, so a null ImageType sends no
     * ImageType parameter at all.
     */
    @GET("/Mobile/GetAdvImages")
    void getAdvImages(@Query("ImageType") String ImageType, Callback<ImageSliderModelResponse> callback);

    /**
     * videoType is a primitive int, so VideoType is always sent, 0 included.
     */
    @GET("/Mobile/GetVideosFeed")
    void getVideoId(@Query("VideoType") int videoType, Callback<VideoSliderModelResponse> callback);

    @GET("/Product/GetCountryList")
    void getCountryList(Callback<CountryListResponse> callback);

    /**
     * Same CountryListResponse shape as getCountryList but a different route, so one model parses
     * both lists.
     */
    @GET("/Mobile/GetCountryListwithProd")
    void getTop10CountryList(Callback<CountryListResponse> callback);

    @GET("/Mobile/5.2/GetCountryListnCBLogo2")
    void getCbLogos(@Query("LangCode") String LangCode, Callback<CbLogoResponse> callback);

    /**
     * A null GTIN or ID is dropped from the query, while Nameflag, an int, is always sent;
     * argument order is GTIN, ID, Nameflag, langCode.
     */
    @GET("/Product/GetProduct2")
    void getProductInfo(@Query("GTIN") String GTIN, @Query("ID") String ID, @Query("Nameflag") int Nameflag, @Query("LangCode") String langCode, Callback<ProductResponse> callback);

    @GET("/Mobile/v5.1/GeneralSearchAll")
    void searchAll(@Query("SearchWord") String SearchWord, Callback<SearchAllResponse> callback);

    @POST("/Product/ProdList")
    void getSearchLists(@Body String Criteria, Callback<SearchResponse> callback);

    /**
     * Posts to a different route than getSearchLists but expects the same SearchResponse shape.
     */
    @POST("/Mobile/v4.2/ExtractStateProdList")
    void getSearchByStateLists(@Body String Criteria, Callback<SearchResponse> callback);

    /**
     * id fills the {id} segment and is URL-encoded, so a value like "a/b" is sent as a%2Fb rather
     * than two segments; it may not be null.
     */
    @POST("/Mobile/{id}")
    void getIngredientsList(@Path("id") String id, @Body String Criteria, Callback<SearchResponse> callback);

    /**
     * Both paging arguments are ints, so passing a null Integer throws NullPointerException when
     * unboxed, before any request is made.
     */
    @GET("/Product/GetFavProductList")
    void getFavProductList(@Query("Pagesize") int Pagesize, @Query("PageNumber") int PageNumber, Callback<FavouriteItemResponse> callback);

    /**
     * Coordinates travel as strings in lat, lng order; getNearByPremises takes them the other way
     * round.
     */
    @GET("/Mobile/v5/NearByLocations")
    void getNearByLocations(@Query("lat") String Lat, @Query("lng") String Lng, @Query("productid") String ProductId, Callback<NearByResponse> callback);

    /**
     * HTTP DELETE with all three identifiers as query parameters and no body; the Callback gets no
     * payload.
     */
    @DELETE("/Mobile/v5/DeleteNearByLocations")
    void deleteNearByLocations(@Query("LocationID") String LocationID, @Query("ProductID") String ProductID, @Query("MobileID") String MobileID, Callback<Void> callback);

    /**
     * Longitude comes before latitude here, the reverse of getNearByLocations, so swapped
     * arguments send each value under the other key; first10 is an int and always sent.
     */
    @GET("/Mobile/v5/GetNearByPremise2")
    void getNearByPremises(@Query("lng") String Lng, @Query("lat") String Lat, @Query("MobileID") String mobileID, @Query("first10") int first10, @Query("LangCode") String langCode, Callback<NearByPremisesResponse> callback);

    /**
     * Reuses ProductResponse, the same shape getProductInfo returns, with only the GTIN as input.
     */
    @GET("/Mobile/5.3/GetProductDetailsonBarcode")
    void getByProductBarcode(@Query("GTIN") String GTIN, Callback<ProductResponse> callback);

    /**
     * This and the next two upserts share ExtraDetailsQuickResponse and send their body string
     * unchanged, so the route chosen is the only difference this interface makes between them.
     */
    @POST("/Mobile/v4.2/UpsertUserFBAll")
    void postUserFav(@Body String PostUserFavCriteria, Callback<ExtraDetailsQuickResponse> callback);

    @POST("/Mobile/UpsertUserFBPremAbatt")
    void postExtraDetailsPremisesAbbatoir(@Body String PostUserFavCriteria, Callback<ExtraDetailsQuickResponse> callback);

    @POST("/Product/UpsertUserFB")
    void postExtraDetails(@Body String PostUserFavCriteria, Callback<ExtraDetailsQuickResponse> callback);

    @POST("/Mobile/v5/SpotProductLocation")
    void postSpotProductLocation(@Body String saveLocCriteria, Callback<ExtraDetailsQuickResponse> callback);

    /**
     * Query keys are sent exactly as written: this one sends idType, while
     * getExtraDetailsPremAbott sends IdType.
     */
    @GET("/Mobile/v4.2/GetUserFB")
    void getUserFav(@Query("MobileId") String MobileId, @Query("Id") String Id, @Query("idType") String idType, Callback<UserFavModel> callback);

    @GET("/Mobile/GetUserFB")
    void getExtraDetails(@Query("MobileId") String MobileId, @Query("Id") String Id, Callback<ExtraDetailsResponse> callback);

    @GET("/Mobile/GetUserFBPremAbott")
    void getExtraDetailsPremAbott(@Query("MobileId") String MobileId, @Query("Id") String Id, @Query("IdType") String IdType, Callback<ExtraDetailsResponse> callback);

    @GET("/Mobile/v5/GetUserProfilePicByID")
    void getUserProfilePict(@Query("MobileId") String MobileId, Callback<UserPictModel> callback);

    /**
     * Productid is an int, so it is always present in the query.
     */
    @GET("/Mobile/v5/GetUserReviewbyProductID")
    void getUserReview(@Query("Productid") int Productid, Callback<UserReviewsResponse> callback);

    @Multipart
    @POST("/Mobile/v5/UserReviews")
    void postUserReviews(@Part("MobileID") RequestBody MobileID, @Part("ProductID") RequestBody ProductID,
                         @Part("Comment") RequestBody Comment, @Part("file") RequestBody file, Callback<Void> callback);

    /**
     * The feedback body goes out as given and the reply is parsed as FeedBackResponse.
     */
    @POST("/Product/UserFeedbackComplaints")
    void postUserFeedbackComplaints(@Body String saveFeedBackCriteria, Callback<FeedBackResponse> callback);

    /**
     * The image travels as the ImagePath part built from a TypedFile, while MobileId rides in the
     * query string rather than the multipart body.
     */
    @Multipart
    @POST("/Mobile/v5/UploadFiles")
    void updateUserImage(@Part("ImagePath") TypedFile ImagePath, @Query("MobileId") String MobileId, Callback<Void> callback);

    @POST("/Mobile/v5/UpsertUserProfile")
    void updateUserProfile(@Body String saveProfileCriteria, Callback<ProfileResponse> callback);

    /**
     * Write and read of the profile share ProfileResponse; this read sends MobileID with a capital
     * D, unlike the MobileId key of getUserProfilePict.
     */
    @GET("/Mobile/v5/GetUserProfileByID")
    void getUserProfile(@Query("MobileID") String MobileId, Callback<ProfileResponse> callback);

    /**
     * A null CountryCode is left out, so the request then carries no country filter parameter.
     */
    @GET("/Mobile/v4.2/StateList")
    void getStateList(@Query("CountryCode") String CountryCode, Callback<StateListResponse> callback);

    @POST("/Product/MemProdList")
    void getMemProdList(@Body String MemBodyCB, Callback<MemProdListResponse> callback);

    /**
     * This and the next two calls return PremAbattListResponse; getPremAbattList3 also sends
     * langCode in the query beside the body, and getPremAbattList picks its route through {id}.
     */
    @POST("/Mobile/GetPremAbattList2")
    void getPremAbattList2(@Body String GetPremAbattListCriteriaModel, Callback<PremAbattListResponse> callback);

    @POST("/Mobile/GetPremAbattList3")
    void getPremAbattList3(@Body String GetPremAbattListCriteriaModel, @Query("langCode") String langCode, Callback<PremAbattListResponse> callback);

    @POST("/Mobile/{id}")
    void getPremAbattList(@Path("id") String id, @Body String GetPremAbattListCriteriaModel, Callback<PremAbattListResponse> callback);

    /**
     * Sharing, location-search and device-token posts each send one prepared string and get their
     * own response type.
     */
    @POST("/Mobile/RecSMSharing")
    void postRecordingSocialMedia(@Body String RecordingSocialMediaCriteria, Callback<RecordingSocialMediaResponse> callback);

    @POST("/Mobile/SearchLocation")
    void postSearchLocation(@Body String RecordLocationCriteria, Callback<RecordLocationResponse> callback);

    @POST("/Notify/PushFCMDeviceToken")
    void postFCMDeviceToken(@Body String saveToken, Callback<DeviceTokenResponse> callback);

    @GET("/Promo/ExtractPromotions")
    void getPromotion(@Query("MobileID") String MobileID, @Query("Country") String Country, Callback<PromotionResponse> callback);

    /**
     * Adds SearchKey to the MobileID and Country that getPromotion sends; a null SearchKey is
     * dropped from the URL.
     */
    @GET("/Promo/SearchPromotions")
    void getPromotionSearch(@Query("MobileID") String MobileID, @Query("Country") String Country, @Query("SearchKey") String searchKey, Callback<PromotionResponse> callback);

    @POST("/Promo/RedeemPromo")
    void redeemPromotion(@Body String saveRedeemPromotionCriteria, Callback<RedeemPromotionResponse> callback);

    /**
     * Both category calls return ProductByCategoryResponse; the second posts to a route whose name
     * adds product-name matching.
     */
    @POST("/Mobile/v5.2/ProdListByCat")
    void postProductByCategory(@Body String saveProductByCategory, Callback<ProductByCategoryResponse> callback);

    @POST("/Mobile/v5.2/ProdListByCatandProdName")
    void postProductByCategorySearch(@Body String saveProductByCategory, Callback<ProductByCategoryResponse> callback);

    /**
     * platform is the only input and is sent as a query string.
     */
    @GET("/Mobile/v5/AppVersion")
    void checkUpdates(@Query("platform") String platform, Callback<CheckUpdatesModel> callback);

    @GET("/Mobile/v5/AppVideoLink")
    void getVideoUrl(Callback<VideoUrlModel> callback);

    /**
     * Java names differ from the wire keys: Country goes out as r, Region as period and Zone as
     * zone.
     */
    @GET("/index.php")
    void getPrayerTimeMY(@Query("r") String Country, @Query("period") String Region, @Query("zone") String Zone, Callback<PrayerTimeModel> callback);

    /**
     * Shares PrayerTimeModel with getPrayerTimeMY though it reads another path; state is the only
     * parameter.
     */
    @GET("/zone/zones.json")
    void getPrayerZone(@Query("state") String state, Callback<PrayerTimeModel> callback);
}
