/*
 * Declares the Retrofit suspend GET calls for a tenant's commerce admin REST service. The calls
 * cover transaction detail and lists, monthly sales totals, and shipping lists and details.
 * Retrofit builds the implementation, and every call takes the Authorization header value exactly
 * as the caller passes it. Transaction lists page by size and cursor, while the shipping list
 * pages by page number and size inside an OffsetPagingResponse.
 */
package com.melroren.qube.data.network.retrofit.api.commerce

import com.melroren.qube.data.network.retrofit.api.commerce.response.MonthlySalesResponse
import com.melroren.qube.data.network.retrofit.api.commerce.response.shipping.ShippingByTransactionKeyResponse
import com.melroren.qube.data.network.retrofit.api.commerce.response.shipping.ShippingDetailResponse
import com.melroren.qube.data.network.retrofit.api.commerce.response.shipping.ShippingResponse
import com.melroren.qube.data.network.retrofit.api.commerce.response.transaction.TransactionDetailResponse
import com.melroren.qube.data.network.retrofit.api.commerce.response.transaction.TransactionListResponse
import com.melroren.qube.data.network.retrofit.common.OffsetPagingResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface CommerceAPI {
    /**
     * Fetches one transaction, with the key filling the {key} path segment.
     */
    @GET("rest/commerce/admin/tenant/transaction/{key}")
    suspend fun getTransaction(
        @Path("key") key: String,
        @Header("Authorization") authorization: String
    ): TransactionDetailResponse

    /**
     * Retrofit leaves out a null cursor, so the default call sends only size=20; pass a cursor
     * string to request a later page.
     */
    @GET("rest/commerce/admin/tenant/transaction")
    suspend fun getTransactions(
        @Query("size") size: Int = 20,
        @Query("cursor") cursor: String? = null,
        @Header("Authorization") authorization: String
    ): TransactionListResponse

    /**
     * Uses the same cursor paging as getTransactions, limited to the account in the path.
     */
    @GET("rest/commerce/admin/tenant/transaction/accounts/{accountKey}")
    suspend fun getTransactionsByAccountKey(
        @Path("accountKey") accountKey: String,
        @Query("size") size: Int = 20,
        @Query("cursor") cursor: String? = null,
        @Header("Authorization") authorization: String
    ): TransactionListResponse

    /**
     * Year and month are sent as given, with no range check here.
     */
    @GET("rest/commerce/admin/tenant/settlement/monthly-sales")
    suspend fun getMonthlySales(
        @Query("year") year: Int,
        @Query("month") month: Int,
        @Header("Authorization") authorization: String
    ): MonthlySalesResponse

    /**
     * The empty default search is still sent as search=, while a null start or end is left out;
     * status has no default and must always be given.
     */
    @GET("rest/commerce/admin/tenant/logistics/shipping")
    suspend fun getShipping(
        @Query("search") search: String = "",
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 10,
        @Query("status") status: String,
        @Query("start") start: String? = null,
        @Query("end") end: String? = null,
        @Header("Authorization") authorization: String
    ): OffsetPagingResponse<ShippingResponse>

    @GET("rest/commerce/admin/tenant/logistics/shipping/{id}")
    suspend fun getShippingDetail(
        @Path("id") id: Int,
        @Header("Authorization") authorization: String
    ): ShippingDetailResponse

    /**
     * Unlike the other paths this one starts with a slash, so Retrofit resolves it from the base
     * URL's host root instead of appending it to the base URL's path.
     */
    @GET("/rest/commerce/admin/tenant/logistics/shipping/transaction/{transactionKey}")
    suspend fun getShippingByTransactionKey(
        @Path("transactionKey") transactionKey: String,
        @Header("Authorization") authorization: String
    ): ShippingByTransactionKeyResponse
}
