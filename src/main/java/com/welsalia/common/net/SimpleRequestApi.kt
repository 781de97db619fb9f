/*
 * Generic Retrofit calls for arbitrary URLs: the @Url argument replaces the base URL, and query
 * parameters, form fields and headers come from maps. Each returns Response<ResponseBody>, so the
 * caller sees the HTTP status and the raw body and must close the body.
 */
package com.welsalia.common.net

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url as FullUrl

interface SimpleRequestApi {
    @GET
    suspend fun get(
        @FullUrl url: String, @QueryMap params: Map<String, String>, @HeaderMap headers: Map<String, String>
    ): Response<ResponseBody>

    /**
     * params are sent as application/x-www-form-urlencoded fields.
     */
    @FormUrlEncoded
    @POST
    suspend fun postFormData(
        @FullUrl url: String, @FieldMap params: Map<String, String>, @HeaderMap headers: Map<String, String>
    ): Response<ResponseBody>

    /**
     * body is sent as given; its own media type sets the Content-Type.
     */
    @POST
    suspend fun postBody(
        @FullUrl url: String, @Body body: RequestBody, @HeaderMap headers: Map<String, String>
    ): Response<ResponseBody>
}
