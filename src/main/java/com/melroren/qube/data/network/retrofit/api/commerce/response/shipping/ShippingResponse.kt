/*
 * Gson model of one shipping record from the commerce API: status, dates, item details, and nested
 * purchaser, recipient and address objects, plus carrier and invoice fields. It holds no logic.
 */
package com.melroren.qube.data.network.retrofit.api.commerce.response.shipping

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date

/**
 * Property names mostly match their JSON keys, but the "purchaser" object is stored in the
 * property purchase.
 */
data class ShippingResponse(

    @JsonFieldName("shippingId")
    val shippingId: Int,
    @JsonFieldName("status")
    val status: String,
    @JsonFieldName("shippingItem")
    val shippingItem: List<ShippingItemResponse>,
    @JsonFieldName("orderedAt")
    val orderedAt: Date,
    @JsonFieldName("updatedAt")
    val updatedAt: Date,


    // shipping items
    @JsonFieldName("transactionKey")
    val transactionKey: String,
    @JsonFieldName("title")
    val title: String,
    @JsonFieldName("sku")
    val sku: String,
    @JsonFieldName("quantity")
    val quantity: Int,
    @JsonFieldName("warehouse")
    val warehouse: String,

    // shipping purchaser
    @JsonFieldName("purchaser")
    val purchase: ShippingPurchaserResponse,

    // shipping recipient
    @JsonFieldName("recipient")
    val recipient: ShippingRecipientResponse,

    // shipping address
    @JsonFieldName("address")
    val address: ShippingAddressResponse,

    @JsonFieldName("message")
    val message: String,
    @JsonFieldName("shippingCompany")
    val shippingCompany: String,
    @JsonFieldName("invoiceNumber")
    val invoiceNumber: String
)
