/*
 * Carries one shipment's record (item, quantity, recipient contact and address, warehouse and
 * status), where the message, shipping company and invoice number may be null.
 */
package app.shipping

import app.shipping.status.ShippingStatus

data class ShippingInfo(
    val shippingId: String,
    val status: ShippingStatus,
    val sku: String,
    val title: String,
    val quantity: Int,
    val recipientName: String,
    val recipientPhone: String,
    val recipientZipCode: String,
    val recipientAddress: String,
    val recipientAddressDetail: String,
    val message: String?,
    val warehouse: String,
    val shippingCompany: String?,
    val invoiceNumber: String?,
)
