/*
 * One shipped line in the shipping detail's shippingItem list, mapped by Gson through
 * field-targeted keys.
 */
package com.melroren.qube.data.network.retrofit.api.commerce.response.shipping

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * warehouseCode is the only nullable property, so an item may name a warehouse without a code.
 */
data class ShippingItemResponse(
    @field:JsonFieldName("id")
    val id: Int,
    @field:JsonFieldName("title")
    val title: String,
    @field:JsonFieldName("sku")
    val sku: String,
    @field:JsonFieldName("quantity")
    val quantity: Int,
    @field:JsonFieldName("warehouse")
    val warehouse: String,
    @field:JsonFieldName("warehouseKey")
    val warehouseKey: String,
    @field:JsonFieldName("warehouseCode")
    val warehouseCode: String?
)
