/*
 * Gson-mapped name and phone of a recipient; ShippingInfo keeps these fields inline rather than
 * using this type.
 */
package com.melroren.qube.data.network.retrofit.api.commerce.response.shipping

import com.google.gson.annotations.SerializedName as JsonFieldName

data class ShippingRecipientResponse(
    @field:JsonFieldName("name")
    val name: String,
    @field:JsonFieldName("phone")
    val phone: String
)
