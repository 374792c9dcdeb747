package app.transaction

/**
 * 交易失敗的原因
 *
 * @property[paymentFailExceptionInfo]付款異常資訊
 * @property[paymentCancel] 付款取消的原因
 * @param[reason] 付款失敗的原因
 */
data class TransactionFail(
    val reason: String,
    val paymentFailExceptionInfo: PaymentFailExceptionInfo?,
    val paymentCancel: String?,
) {

    /**
     * 付款異常資訊
     *
     * @param[message] 訊息內容
     * @param[code] 異常代碼
     */
    data class PaymentFailExceptionInfo(
        val message: String,
        val code: String,
    )
}

/* 失敗 的詳細資料 */
