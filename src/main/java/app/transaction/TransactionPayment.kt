/*
 * Holds the money totals, applied coupons, order time, payment and shipping charge of one
 * transaction.
 */
package app.transaction

import io.Money
import app.payment.Payment
import java.util.Date

data class TransactionPayment(
    val totalListAmount: Money,
    val totalDiscountAmount: Money,
    val totalProductDiscountAmount: Money,
    val totalCouponDiscountAmount: Money,
    val totalTaxFreeAmount: Money,
    val totalRefundAmount: Money,
    val orderCoupons: List<OrderCoupon>?,
    val orderedAt: Date,
    val payment: Payment,
    val shippingAmount: Money?,
) {
    /**
     * One applied coupon and its discount. Both orderCoupons and shippingAmount may be null.
     */
    data class OrderCoupon(
        val key: String,
        val title: String,
        val discountAmount: Money,
    )
}
