/*
 * Name and email of the purchaser, read by Gson from the purchaser object inside BasicInfo.
 */
package com.melroren.qube.data.network.retrofit.api.commerce.response.shipping

import com.google.gson.annotations.SerializedName as JsonFieldName

data class ShippingPurchaserResponse(
    @field:JsonFieldName("name")
    val name: String,
    @field:JsonFieldName("email")
    val email: String
)
