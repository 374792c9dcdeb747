/*
 * Declares a Retrofit endpoint that fetches marketing consent flags with a suspend GET, sending
 * the caller's token unchanged as the Authorization header.
 */
package com.melroren.qube.data.network.retrofit.api.notification

import com.melroren.qube.data.network.retrofit.api.notification.response.ResponseMarketingConsent
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface NotificationAPI {
    /**
     * Any value in the returned map may be null, so callers must handle it.
     */
    @GET("rest/notification/admin/channel/user/marketing-consent")
    suspend fun getMarketingConsent(
        @Query("accountKeys") accountKeys: String,
        @Header("Authorization") accessToken: String
    ): Map<String, ResponseMarketingConsent?>
}
