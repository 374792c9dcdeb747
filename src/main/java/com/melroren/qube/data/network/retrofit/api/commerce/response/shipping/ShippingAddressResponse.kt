/*
 * Gson-mapped shipping address with zip code, main address and detail line, declared as non-null
 * Strings.
 */
package com.melroren.qube.data.network.retrofit.api.commerce.response.shipping

import com.google.gson.annotations.SerializedName

data class ShippingAddressResponse(
    @SerializedName("zipCode") val zipCode: String,
    @SerializedName("address") val address: String,
    @SerializedName("addressDetail") val addressDetail: String
)
