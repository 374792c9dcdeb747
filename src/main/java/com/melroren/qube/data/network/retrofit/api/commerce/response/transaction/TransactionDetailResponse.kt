/*
 * Models the JSON body of a transaction detail reply as nested Gson-mapped data classes and
 * converts it into the app's TransactionDetail domain object. Gson fills each class using the
 * names given in JsonFieldName, which is an alias for SerializedName. toTransactionDetail then
 * walks the tree once: first the top level, then each transaction info entry and its order items,
 * then the optional payment and fail sections. Every raw Long amount goes through one shared
 * lambda that wraps it in Money, and string kinds become enums through valueOf. Shipping data is
 * not part of this payload, so the caller must supply it.
 */
package com.melroren.qube.data.network.retrofit.api.commerce.response.transaction

import io.Money
import java.util.Currency
import java.util.Date
import java.util.Locale
import com.google.gson.annotations.SerializedName as JsonFieldName
import app.payment.Payment
import app.shipping.ShippingInfo
import app.transaction.TransactionDetail
import app.transaction.TransactionFail
import app.transaction.TransactionInfo
import app.transaction.TransactionPayment
import transactionkind.TransactionStatus
import transactionkind.TransactionType

/**
 * Holds the raw reply. status stays a string until mapping, and paidAt, paymentInfo and failDetail
 * may be absent; the mapping carries each of these through as null.
 */
data class TransactionDetailResponse(
    @JsonFieldName("key") val key: String,
    @JsonFieldName("status") val status: String,
    @JsonFieldName("title") val title: String,
    @JsonFieldName("paymentAmount") val paymentAmount: Long,
    @JsonFieldName("totalTaxFreeAmount") val totalTaxFreeAmount: Long,
    @JsonFieldName("orderedAt") val orderedAt: Date,
    @JsonFieldName("paidAt") val paidAt: Date?,
    @JsonFieldName("accountInfo") val accountInfo: TransactionDetailAccountInfo,
    @JsonFieldName("transactionInfo") val transactionInfo: List<TransactionDetailTransactionInfo>,
    @JsonFieldName("paymentInfo") val paymentInfo: PaymentInfo?,
    @JsonFieldName("failDetail") val failDetail: FailDetail?
) {

    /**
     * Builds the domain object in a single pass with no side effects, storing the caller's
     * shippingInfos exactly as given. valueOf throws IllegalArgumentException if status or any
     * item type does not exactly name a constant. A string that differs only in letter case also
     * throws, so one unknown server value fails the whole conversion rather than just that entry.
     */
    fun toTransactionDetail(shippingInfos: List<ShippingInfo>) = run {
        // Currency.getInstance(Locale.KOREA) yields the won. It is looked up once and shared by
        // every Money built below.
        val currency = Currency.getInstance(Locale.KOREA)
        // All amounts are expressed in the Korean locale and its currency
        val amountParams = { value: Long -> Money(value, Locale.KOREA, currency) }
        TransactionDetail(
            key = key,
            status = TransactionStatus.valueOf(status),
            title = title,
            accountKey = accountInfo.accountKey,
            name = accountInfo.name,
            email = accountInfo.email?.takeIf { it.isNotEmpty() },
            id = accountInfo.id?.takeIf { it.isNotEmpty() },
            paymentAmount = amountParams(paymentAmount),
            refundAmount = amountParams(0),
            orderedAt = orderedAt,
            paidAt = paidAt,
            registeredAt = accountInfo.registeredAt,
            transactionInfo = transactionInfo.map {
                // Each entry maps field for field; for example, a paymentAmount of 15000 becomes
                // amountParams(15000), a Money in the won. Its orderItems map the same way one
                // level down, keeping their list order.
                TransactionInfo(
                    type = TransactionType.valueOf(it.type),
                    key = it.key,
                    title = it.title,
                    quantity = it.quantity,
                    period = it.period,
                    listAmount = amountParams(it.listAmount),
                    salesAmount = amountParams(it.salesAmount),
                    discountAmount = amountParams(it.discountAmount),
                    paymentAmount = amountParams(it.paymentAmount),
                    taxType = it.taxType,
                    refundAmount = amountParams(it.refundAmount),
                    orderItems = it.orderItems.map { item ->
                        TransactionInfo.OrderItem(
                            type = TransactionType.valueOf(item.type),
                            key = item.key,
                            title = item.title,
                            quantity = item.quantity,
                            period = item.period,
                            listAmount = amountParams(item.listAmount),
                            salesAmount = amountParams(item.salesAmount),
                            discountAmount = amountParams(item.discountAmount),
                            paymentAmount = amountParams(item.paymentAmount),
                            refundAmount = amountParams(item.refundAmount),
                            taxType = item.taxType
                        )
                    }
                )
            },
            paymentInfo = paymentInfo?.run {
                // Inside run the receiver is PaymentInfo, so paymentAmount, totalTaxFreeAmount,
                // orderedAt and paidAt resolve to its own fields, not to the outer response's
                // fields of the same names. A null paymentInfo skips all of this and yields null.
                // shippingAmount stays null when absent rather than becoming zero.
                TransactionPayment(
                    totalListAmount = amountParams(totalListAmount),
                    totalDiscountAmount = amountParams(totalDiscountAmount),
                    totalProductDiscountAmount = amountParams(totalProductDiscountAmount),
                    totalCouponDiscountAmount = amountParams(totalCouponDiscountAmount),
                    totalTaxFreeAmount = amountParams(totalTaxFreeAmount),
                    totalRefundAmount = amountParams(totalRefundAmount),
                    orderCoupons = orderCoupons.map {
                        // Coupons keep their order, and only the discount is wrapped in Money.
                        TransactionPayment.OrderCoupon(
                            key = it.key,
                            title = it.title,
                            discountAmount = amountParams(it.discountAmount)
                        )
                    },
                    orderedAt = orderedAt,
                    payment = Payment(
                        amount = amountParams(paymentAmount),
                        card = cardName,
                        bank = bankName,
                        quota = quota,
                        paidAt = paidAt,
                        gateway = paymentGateway,
                        method = paymentMethod
                    ),
                    shippingAmount = shippingAmount?.let { amountParams(it) }
                )
            },
            shippingInfo = shippingInfos,
            failDetail = failDetail?.run {
                // Inside run, reason and paymentCancel come from FailDetail. A missing failDetail
                // leaves the result's failDetail null.
                TransactionFail(
                    reason = reason,
                    paymentFailExceptionInfo = paymentFailExceptionInfo?.let {
                        // Named arguments pair message and code correctly, even though the JSON
                        // class declares code first.
                        TransactionFail.PaymentFailExceptionInfo(
                            message = it.message,
                            code = it.code
                        )
                    },
                    paymentCancel = paymentCancel
                )
            }
        )
    }

    /**
     * Account fields taken from the reply. email, id and registeredAt may be missing, and the
     * mapping strips empty strings only from email and id.
     */
    data class TransactionDetailAccountInfo(
        @JsonFieldName("accountKey") val accountKey: String,
        @JsonFieldName("name") val name: String,
        @JsonFieldName("email") val email: String?,
        @JsonFieldName("id") val id: String?,
        @JsonFieldName("registeredAt") val registeredAt: Date?
    )

    /**
     * One purchased line of the transaction. type must match a TransactionType constant name,
     * while taxType and period pass through as plain strings.
     */
    data class TransactionDetailTransactionInfo(
        @JsonFieldName("type") val type: String,
        @JsonFieldName("key") val key: String,
        @JsonFieldName("title") val title: String,
        @JsonFieldName("quantity") val quantity: Int,
        @JsonFieldName("period") val period: String,
        @JsonFieldName("listAmount") val listAmount: Long,
        @JsonFieldName("salesAmount") val salesAmount: Long,
        @JsonFieldName("discountAmount") val discountAmount: Long,
        @JsonFieldName("paymentAmount") val paymentAmount: Long,
        @JsonFieldName("taxType") val taxType: String,
        @JsonFieldName("refundAmount") val refundAmount: Long,
        @JsonFieldName("orderItems") val orderItems: List<OrderItem>
    ) {
        /**
         * Has the same shape as its parent entry without nested items, so item lists go only one
         * level deep.
         */
        data class OrderItem(
            @JsonFieldName("type") val type: String,
            @JsonFieldName("key") val key: String,
            @JsonFieldName("title") val title: String,
            @JsonFieldName("quantity") val quantity: Int,
            @JsonFieldName("period") val period: String,
            @JsonFieldName("listAmount") val listAmount: Long,
            @JsonFieldName("salesAmount") val salesAmount: Long,
            @JsonFieldName("discountAmount") val discountAmount: Long,
            @JsonFieldName("paymentAmount") val paymentAmount: Long,
            @JsonFieldName("refundAmount") val refundAmount: Long,
            @JsonFieldName("taxType") val taxType: String
        )
    }

    /**
     * Payment totals and method details. cardName, bankName and quota are nullable and reach
     * Payment unchanged, with no check of which payment method should carry which of them.
     */
    data class PaymentInfo(
        @JsonFieldName("totalListAmount") val totalListAmount: Long,
        @JsonFieldName("totalDiscountAmount") val totalDiscountAmount: Long,
        @JsonFieldName("totalProductDiscountAmount") val totalProductDiscountAmount: Long,
        @JsonFieldName("totalCouponDiscountAmount") val totalCouponDiscountAmount: Long,
        @JsonFieldName("paymentAmount") val paymentAmount: Long,
        @JsonFieldName("totalTaxFreeAmount") val totalTaxFreeAmount: Long,
        @JsonFieldName("totalRefundAmount") val totalRefundAmount: Long,
        @JsonFieldName("orderCoupons") val orderCoupons: List<OrderCoupon>,
        @JsonFieldName("orderedAt") val orderedAt: Date,
        @JsonFieldName("paidAt") val paidAt: Date?,
        @JsonFieldName("paymentGateway") val paymentGateway: String,
        @JsonFieldName("cardName") val cardName: String?,
        @JsonFieldName("bankName") val bankName: String?,
        @JsonFieldName("quota") val quota: Int?,
        @JsonFieldName("paymentMethod") val paymentMethod: String,
        @JsonFieldName("shippingAmount") val shippingAmount: Long?
    ) {
        /**
         * A coupon applied to the order; only discountAmount is converted to Money during mapping.
         */
        data class OrderCoupon(
            @JsonFieldName("key") val key: String,
            @JsonFieldName("title") val title: String,
            @JsonFieldName("discountAmount") val discountAmount: Long
        )
    }

    /**
     * The optional failure section, whose nested exception info is optional as well.
     */
    data class FailDetail(
        @JsonFieldName("reason") val reason: String,
        @JsonFieldName("paymentFailExceptionInfo") val paymentFailExceptionInfo: PaymentFailExceptionInfo?,
        @JsonFieldName("paymentCancel") val paymentCancel: String?
    ) {
        /**
         * Code and message are copied as they are into TransactionFail.PaymentFailExceptionInfo.
         */
        data class PaymentFailExceptionInfo(
            @JsonFieldName("code") val code: String,
            @JsonFieldName("message") val message: String
        )
    }
}
