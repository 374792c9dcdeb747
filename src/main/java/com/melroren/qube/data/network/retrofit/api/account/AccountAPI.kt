/*
 * Declares the Retrofit suspend endpoints for the account service: email and social login,
 * password reset, the signed-in account, a one-time token, a player token, push token registration
 * and removal, and admin account queries. Login, reset and social login attach a Uri as a request
 * tag, which Retrofit stores on the OkHttp request keyed by the Uri class. All other calls take
 * the Authorization header value as a raw string, so the caller must pass the full header text.
 * Calls returning Response<Unit> report HTTP errors through the status code, while calls returning
 * a body type throw HttpException on a non-2xx reply.
 */
package com.melroren.qube.data.network.retrofit.api.account

import android.net.Uri
import com.melroren.qube.data.network.retrofit.api.account.request.RequestDeleteNotificationTokenDto
import com.melroren.qube.data.network.retrofit.api.account.request.RequestLoginDto
import com.melroren.qube.data.network.retrofit.api.account.request.RequestPurpose
import com.melroren.qube.data.network.retrofit.api.account.request.RequestRegisterNotificationTokenDto
import com.melroren.qube.data.network.retrofit.api.account.request.RequestResetPasswordDto
import com.melroren.qube.data.network.retrofit.api.account.request.RequestSocialLoginDto
import com.melroren.qube.data.network.retrofit.api.account.response.ResponseAccountDTO
import com.melroren.qube.data.network.retrofit.api.account.response.ResponseAccountDetailDTO
import com.melroren.qube.data.network.retrofit.api.account.response.ResponseAuthorizedMasters
import com.melroren.qube.data.network.retrofit.api.account.response.ResponseInfoConfig
import com.melroren.qube.data.network.retrofit.api.account.response.ResponseLogin
import com.melroren.qube.data.network.retrofit.api.account.response.ResponseQRCode
import com.melroren.qube.data.network.retrofit.api.account.response.ResponseSSOToken
import com.melroren.qube.data.network.retrofit.common.OffsetPagingResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Tag

/**
 * 인증/계정 관련 API Interface
 */
interface AccountAPI {

    /**
     * 로그인
     *
     * @param requestLoginDto 로그인 정보
     */
    @POST("rest/account/login")
    suspend fun login(
        @Tag loginUrl: Uri,
        @Body requestLoginDto: RequestLoginDto
    ): ResponseLogin

    /**
     * Returns Response<Unit>, so a failed request shows up as an unsuccessful status rather than a
     * thrown HttpException; the body carries only the email.
     */
    @POST("rest/account/info/password/reset/request")
    suspend fun resetPassword(
        @Tag resetUrl: Uri,
        @Body requestResetPasswordDto: RequestResetPasswordDto
    ): Response<Unit>

    /**
     * 내 계정 정보 조회
     *
     * @param loginUrl API url
     * @param accessToken access token
     */
    @GET("rest/account/me")
    suspend fun getAccountInfo(
        @Tag loginUrl: Uri? = null,
        @Header("Authorization") accessToken: String,
    ): ResponseLogin.ResponseLoginAccount

    /**
     * Retrofit URL-encodes social and puts it in place of {social}, so social = "abc" posts to
     * rest/account/auth/abc; the reply is parsed into the same ResponseLogin as email login.
     */
    @POST("rest/account/auth/{social}")
    suspend fun socialLogin(
        @Tag loginUrl: Uri,
        @Path("social") social: String,
        @Body requestSocialLoginDto: RequestSocialLoginDto,
    ): ResponseLogin

    /**
     * Sends a RequestPurpose body together with the Authorization header and parses the reply into
     * ResponseQRCode.
     */
    @POST("rest/account/v2/public/one-time-token")
    suspend fun getQRCode(
        @Header("Authorization") accessToken: String,
        @Body data: RequestPurpose
    ): ResponseQRCode

    @POST("rest/account/qube-player/token")
    suspend fun getSSOToken(
        @Header("Authorization") accessToken: String,
    ): ResponseSSOToken

    /**
     * Returns Response<Unit>, letting the caller check the status of the registration instead of
     * catching an exception.
     */
    @POST("rest/account/notification/token")
    suspend fun registerNotificationToken(
        @Body requestRegisterNotificationTokenDto: RequestRegisterNotificationTokenDto,
        @Header("Authorization") accessToken: String,
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "rest/account/notification/token", hasBody = true)
    suspend fun deleteNotificationToken(
        @Body requestDeleteNotificationTokenDto: RequestDeleteNotificationTokenDto,
        @Header("Authorization") accessToken: String,
    )

    // 계정 목록 조회 API
    @GET("rest/account/admin/tenant/account")
    suspend fun getAccounts(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 10,
        @Header("Authorization") accessToken: String
    ): OffsetPagingResponse<ResponseAccountDTO>

    // 계정 정보 설정 조회 API
    @GET("rest/account/admin/tenant/account/info-config")
    suspend fun getInfoConfig(
        @Header("Authorization") accessToken: String
    ): List<ResponseInfoConfig>

    // 계정 상세 조회 API
    @GET("rest/account/admin/tenant/account/{accountKey}")
    suspend fun getUser(
        @Path("accountKey") accountKey: String,
        @Header("Authorization") accessToken: String
    ): ResponseAccountDetailDTO

    /**
     * The leading slash makes the path absolute, so Retrofit drops any path segments of the base
     * URL; size defaults to 50 and no page is sent.
     */
    @GET("/rest/account/teachingroom/account/authorized-masters")
    suspend fun getAuthorizedMasters(
        @Query("size") size: Int = 50,
        @Header("Authorization") accessToken: String
    ): ResponseAuthorizedMasters

}
