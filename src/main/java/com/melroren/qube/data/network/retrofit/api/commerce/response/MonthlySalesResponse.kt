/*
 * Gson-mapped totals for one month: sales, refunded and net sales amounts, each a Long.
 */
package com.melroren.qube.data.network.retrofit.api.commerce.response

import com.google.gson.annotations.SerializedName

data class MonthlySalesResponse(
    @SerializedName("netSalesPrice") val netSalesPrice: Long,
    @SerializedName("salesPrice") val salesPrice: Long,
    @SerializedName("refundedPrice") val refundedPrice: Long
)
