/*
 * Retrofit endpoint that POSTs a presigned-URL request to rest/file with the caller's
 * Authorization header value and suspends until the parsed response arrives.
 */
package com.melroren.qube.data.network.retrofit.api.file

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface FileAPI {

    @POST("rest/file")
    suspend fun postPreSignedUrl(
        @Body requestData: PreSignedURLRequest,
        @Header("Authorization") authorization: String
    ): PreSignedURLResponse
}
