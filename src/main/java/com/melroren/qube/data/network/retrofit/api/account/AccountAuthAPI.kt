/*
 * Declares the token refresh call, which sends no Authorization header.
 */
package com.melroren.qube.data.network.retrofit.api.account

import com.melroren.qube.data.network.retrofit.api.account.request.RequestRefreshTokenDto
import com.melroren.qube.data.network.retrofit.api.account.response.ResponseAuthToken
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface AccountAuthAPI {
    /**
     * The full URL overrides the base URL, and host fills {host} on each call.
     */
    @POST("https://{host}/rest/account/refresh")
    suspend fun updateAccessTokenWithRefreshToken(
        @Body requestRefreshTokenDto: RequestRefreshTokenDto,
        @Path("host") host: String
    ): ResponseAuthToken
}
