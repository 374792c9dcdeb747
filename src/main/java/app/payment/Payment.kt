/*
 * Payment record in which only the amount is required and every other detail may be null.
 */
package app.payment

import io.Money
import java.util.Date

data class Payment(
    val amount: Money,
    val card: String?,
    val bank: String?,
    val quota: Int?,
    val paidAt: Date?,
    val gateway: String?,
    val method: String?,
)
