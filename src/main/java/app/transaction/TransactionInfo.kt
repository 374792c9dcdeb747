package app.transaction

import io.Money

import transactionkind.TransactionType

/**
 * 交易訂單資訊
 *
 * @property[title]產品標題
 * @property[quantity]產品數量
 * @property[period]訂閱期數
 * @property[listAmount]商品標價
 * @property[salesAmount] 銷售金額
 * @property[discountAmount]折扣
 * @property[paymentAmount]實付金額
 * @property[taxType]稅型
 * @property[refundAmount]退款金額
 * @property[orderItems]細節項目
 * @property[type] 類型
 * @param[key] key
 */
data class TransactionInfo(
    val type: TransactionType,
    val key: String,
    val title: String,
    val quantity: Int,
    val period: String?,
    val listAmount: Money,
    val salesAmount: Money,
    val discountAmount: Money,
    val paymentAmount: Money,
    val taxType: String,
    val refundAmount: Money,
    val orderItems: List<OrderItem>?,
) {
    /**
     * 訂單用品
     *
     * @property[title] 產品名字
     * @property[quantity] 產品數量
     * @property[period] 期數
     * @property[listAmount] 標價
     * @property[salesAmount] 銷售金額
     * @property[discountAmount] 折扣金額
     * @property[paymentAmount]交易的實際付款金額
     * @property[refundAmount]交易的實際退款金額
     * @property[taxType] 稅種類型
     * @property[type] 類型
     * @param[key] 產品key
     */
    data class OrderItem(
        val type: TransactionType,
        val key: String,
        val title: String,
        val quantity: Int,
        val period: String?,
        val listAmount: Money,
        val salesAmount: Money,
        val discountAmount: Money,
        val paymentAmount: Money,
        val refundAmount: Money,
        val taxType: String,
    )
}

/* 訂單詳情 */
