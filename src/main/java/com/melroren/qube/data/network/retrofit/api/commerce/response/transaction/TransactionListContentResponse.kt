/*
 * Holds one entry of a paged transaction list as Gson reads it and turns it into the app's
 * TransactionBase through toTransaction. That method maps the status text to an enum, wraps both
 * amounts as Money in Korean won, and passes along the key, title and a date. The account and
 * profile fields do not reach the result.
 */
package com.melroren.qube.data.network.retrofit.api.commerce.response.transaction

import app.transaction.TransactionBase
import com.google.gson.annotations.SerializedName as JsonFieldName
import io.Money
import java.util.Currency
import java.util.Date
import java.util.Locale
import transactionkind.TransactionStatus

data class TransactionListContentResponse(
    @JsonFieldName("key")
    val key: String,
    @JsonFieldName("status")
    val status: String,
    @JsonFieldName("title")
    val title: String,

    // account
    @JsonFieldName("accountKey")
    val accountKey: String?,

    // profile
    @JsonFieldName("name")
    val name: String?,
    @JsonFieldName("email")
    val email: String?,
    @JsonFieldName("id")
    val id: String?,

    @JsonFieldName("paymentAmount")
    val paymentAmount: Long,
    @JsonFieldName("refundAmount")
    val refundAmount: Long,

    @JsonFieldName("orderedAt")
    val orderedAt: Date,
    @JsonFieldName("paidAt")
    val paidAt: Date?
) {
    fun toTransaction(): TransactionBase {
        val currency = Currency.getInstance(Locale.KOREA)

        // valueOf needs an exact, case-sensitive constant name. Any other text throws
        // IllegalArgumentException and becomes UNKNOWN, so the conversion goes on.
        val status = try {
            TransactionStatus.valueOf(status)
        } catch (err: IllegalArgumentException) {
            TransactionStatus.UNKNOWN
        }
        // Evaluated, result unused
        email?.length
        id?.length
        // Both totals share one locale and currency.
        val paymentTotal = Money(paymentAmount, Locale.KOREA, currency)
        val refundTotal = Money(refundAmount, Locale.KOREA, currency)
        val paidAt = orderedAt

        return TransactionBase(
            key,
            status,
            title,
            paymentTotal,
            refundTotal,
            paidAt
        )
    }
}
