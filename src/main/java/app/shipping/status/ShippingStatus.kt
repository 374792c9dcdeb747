package app.shipping.status

/** Where a shipment stands. */
enum class ShippingStatus {
    READY,
    SHIPPING,
    DELIVERED,
    CANCELED,
}
