/*
 * Retrofit 2 GET of /api/radio, delivered as an RxJava Observable list of OtherModel.
 */
package com.renvatec.rest_api;

import com.renvatec.internal.model.OtherModel;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface LocalApi {

    @GET("/api/radio")
    Observable<List<OtherModel>> getDummyDataMazola();
}
