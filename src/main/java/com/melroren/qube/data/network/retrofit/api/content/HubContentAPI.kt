/*
 * Declares two Retrofit GET calls on hub video resources, each keyed by a numeric video id and
 * authorised by a per-call Authorization header.
 */
package com.melroren.qube.data.network.retrofit.api.content

import com.melroren.qube.data.network.retrofit.api.content.response.ResponseVideoMetadata
import com.melroren.qube.data.network.retrofit.api.content.response.ResponseVideoSignedCookieDto
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface HubContentAPI {
    /**
     * Besides Authorization, this call also requires a resource_access_token query value.
     */
    @GET("rest/hub/contents/video/{videoId}/signed-cookies")
    suspend fun getVideoSignedCookie(
        @Path("videoId") videoId: Long,
        @Query("resource_access_token") resourceAccessToken: String,
        @Header("Authorization") authorization: String,
    ): ResponseVideoSignedCookieDto

    /**
     * Needs only the video id and the Authorization header.
     */
    @GET("rest/hub/contents/video/{videoId}/play-info")
    suspend fun getVideoMetadata(
        @Path("videoId") videoId: Long,
        @Header("Authorization") authorization: String
    ): ResponseVideoMetadata
}
