package com.melroren.qube.data.network.retrofit.api.commerce.response.shipping

import com.google.gson.annotations.SerializedName
import app.shipping.status.ShippingStatus
import app.shipping.ShippingInfo

data class ShippingByTransactionKeyResponse(
    @SerializedName("shippingInfos") val shippingInfos: List<ShippingInfos>
) {
    // Empty optional strings from the server become null in the domain model.
    fun toDomain(): List<ShippingInfo> {
        return shippingInfos.map {
            // Arguments are positional, so their order must match the ShippingInfo constructor.
            // ShippingStatus.valueOf needs the exact, case-sensitive name of an enum constant and
            // throws IllegalArgumentException otherwise, which aborts the whole list. An
            // invoiceNumber of "" becomes null, while any other value is kept.
            ShippingInfo(
                it.shippingId,
                ShippingStatus.valueOf(it.status),
                it.sku,
                it.title,
                it.quantity,
                it.recipient.name,
                it.recipient.phone,
                it.address.zipCode,
                it.address.address,
                it.address.addressDetail,
                it.message.ifEmpty { null },
                it.warehouse,
                it.shippingCompany.ifEmpty { null },
                it.invoiceNumber.ifEmpty { null },
            )
        }
    }

    data class ShippingInfos(
        @SerializedName("shippingId") val shippingId: String,
        @SerializedName("status") val status: String,
        @SerializedName("sku") val sku: String,
        @SerializedName("title") val title: String,
        @SerializedName("quantity") val quantity: Int,
        @SerializedName("recipient") val recipient: ShippingRecipientResponse,
        @SerializedName("address") val address: ShippingAddressResponse,
        @SerializedName("message") val message: String,
        @SerializedName("warehouse") val warehouse: String,
        @SerializedName("shippingCompany") val shippingCompany: String,
        @SerializedName("invoiceNumber") val invoiceNumber: String
    )
}
