package app.transaction

import io.Money

import java.util.Date

import transactionkind.TransactionStatus

/**
 *
 * 交易
 *
 *
 * @param[key] 交易key
 * @param[status] 交易狀態
 * @param[title] 交易標題
 * @param[paymentAmount] 付款金額
 * @param[refundAmount] 退款金額
 * @param[orderedAt] 交易成立日期
 *
 * @see [TransactionStatus]
 */
open class TransactionBase(
    key: String ,
    status: TransactionStatus,
    title: String,
    paymentAmount: Money,
    refundAmount: Money,
    orderedAt: Date,
)
