/*
 * Retrofit endpoints for tenant lookup and Android platform data. All of them suspend, and none
 * takes an Authorization header parameter, unlike the file upload endpoint.
 */
package com.melroren.qube.data.network.retrofit.api.hub

import com.melroren.qube.data.network.retrofit.api.hub.response.ResponseAnnouncement
import com.melroren.qube.data.network.retrofit.api.hub.response.ResponseTenant
import com.melroren.qube.data.network.retrofit.api.hub.response.ResponseVersion
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SharedAPI {

    /**
     * Returns a list, unlike the lookup by id, so callers must handle zero or several matching
     * tenants.
     */
    @GET("rest/tenant/info")
    suspend fun getTenantInfo(@Query("email") email: String): List<ResponseTenant>

    @GET("rest/tenant/{tenantId}/info")
    suspend fun getTenantInfoById(@Path("tenantId") tenantId: String): ResponseTenant

    /**
     * Gson reads the reply into ResponseVersion, whose version values are strings.
     */
    @GET("rest/platform/android/required")
    suspend fun getMinimumVersion(): ResponseVersion

    @GET("rest/platform/android/announcement")
    suspend fun getAnnouncement(): List<ResponseAnnouncement>
}
