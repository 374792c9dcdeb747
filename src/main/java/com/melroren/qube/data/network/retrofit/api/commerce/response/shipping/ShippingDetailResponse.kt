/*
 * Models the JSON of one shipping's detail as Gson-mapped data classes: recipient, address and
 * tracking in ShippingInfo, shipped lines in shippingItem, and status, timestamps and purchaser in
 * BasicInfo. Each key comes from SerializedName, imported as JsonFieldName, and the field: target
 * puts it on the backing field, where Gson reads it.
 */
package com.melroren.qube.data.network.retrofit.api.commerce.response.shipping

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date

data class ShippingDetailResponse(
    @field:JsonFieldName("shippingInfo")
    val shippingInfo: ShippingInfo,
    @field:JsonFieldName("shippingItem")
    val shippingItem: List<ShippingItemResponse>,
    @field:JsonFieldName("basicInfo")
    val basicInfo: BasicInfo
) {
    /**
     * Status stays a raw string; deliveredAt is the only nullable date, while orderedAt and
     * updatedAt are declared non-null.
     */
    data class BasicInfo(
        @field:JsonFieldName("status")
        val status: String,
        @field:JsonFieldName("orderedAt")
        val orderedAt: Date,
        @field:JsonFieldName("deliveredAt")
        val deliveredAt: Date?,
        @field:JsonFieldName("updatedAt")
        val updatedAt: Date,
        @field:JsonFieldName("shippingId")
        val shippingId: Int,
        @field:JsonFieldName("transactionKey")
        val transactionKey: String,
        @field:JsonFieldName("purchaser")
        val purchaser: ShippingPurchaserResponse
    )
    /**
     * Recipient and delivery data; shippingPrice is a plain Int with no unit stated.
     */
    data class ShippingInfo(
        @field:JsonFieldName("name")
        val name: String,
        @field:JsonFieldName("phone")
        val phone: String,
        @field:JsonFieldName("zipCode")
        val zipCode: String,
        @field:JsonFieldName("address")
        val address: String,
        @field:JsonFieldName("addressDetail")
        val addressDetail: String,
        @field:JsonFieldName("message")
        val message: String,
        @field:JsonFieldName("trackingInfo")
        val trackingInfo: TrackingInfo,
        @field:JsonFieldName("shippingPrice")
        val shippingPrice: Int
    ) {
        data class TrackingInfo(
            @field:JsonFieldName("shippingCompany")
            val shippingCompany: String,
            @field:JsonFieldName("invoiceNumber")
            val invoiceNumber: String
        )
    }
}
