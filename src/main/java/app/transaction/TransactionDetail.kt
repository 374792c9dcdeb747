/*
 * Holds one transaction with its member, payment, shipping and failure details, and gives it value
 * semantics by hand instead of as a data class. The shared transaction values are passed to the
 * TransactionBase constructor, but reads go through this class's own properties. equals, hashCode
 * and toString each cover the same seventeen properties in the same order. A property added to one
 * must be added to the other two, or equal objects could hash differently.
 */
package app.transaction

import app.shipping.ShippingInfo

import io.Money

import java.util.Date

import transactionkind.TransactionStatus

/**
 * 交易詳細資訊
 *
 * @property[accountKey] 會員的key
 * @property[name] 會員的名字
 * @property[email] 會員的email
 * @property[id] 會員的id
 * @property[paidAt] 付款日期
 * @property[userImage] 會員的頭像
 * @property[registeredAt] 報名日
 * @property[transactionInfo]  訂單列表
 * @property[paymentInfo] 付款情況
 * @property[shippingInfo] 郵寄配送方式
 * @property[failDetail] 失敗的原因以及狀況
 * @param[key] 交易的key
 */

class TransactionDetail(
    val key: String,
    val status: TransactionStatus,
    val title: String,
    val accountKey: String,
    val name: String,
    val email: String?,
    val id: String?,
    val paymentAmount: Money,
    val refundAmount: Money,
    val orderedAt: Date,
    val paidAt: Date?,
    val registeredAt: Date?,
    val transactionInfo: List<TransactionInfo>?,
    val paymentInfo: TransactionPayment?,
    val shippingInfo: List<ShippingInfo>?,
    val failDetail: TransactionFail?,
) : TransactionBase(
    key = key,
    status = status,
    title = title,
    paymentAmount = paymentAmount,
    refundAmount = refundAmount,
    orderedAt = orderedAt
) {

    /**
     * Not a constructor parameter and assigned only here, so every instance holds null and this
     * property never makes two instances compare unequal.
     */
    val userImage: String? = null
    /**
     * Because the class is final, the is check admits only TransactionDetail. Nullable fields
     * match when both are null, and the lists compare element by element in order, so the same
     * items in another order are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionDetail) return false
        if (key != other.key) return false
        if (status != other.status) return false
        if (title != other.title) return false
        if (accountKey != other.accountKey) return false
        if (name != other.name) return false
        if (email != other.email) return false
        if (id != other.id) return false
        if (paymentAmount != other.paymentAmount) return false
        if (refundAmount != other.refundAmount) return false
        if (orderedAt != other.orderedAt) return false
        if (paidAt != other.paidAt) return false
        if (userImage != other.userImage) return false
        if (registeredAt != other.registeredAt) return false
        if (transactionInfo != other.transactionInfo) return false
        if (paymentInfo != other.paymentInfo) return false
        if (shippingInfo != other.shippingInfo) return false
        if (failDetail != other.failDetail) return false

        return true
    }

    /**
     * Folds each property into a running total as 31 * result + hash, with a null field
     * contributing 0. For example, a key hash of 1 and a status hash of 2 give 31 * 1 + 2 = 33
     * before title is added, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + accountKey.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + paymentAmount.hashCode()
        result = 31 * result + refundAmount.hashCode()
        result = 31 * result + orderedAt.hashCode()
        result = 31 * result + (paidAt?.hashCode() ?: 0)
        result = 31 * result + (userImage?.hashCode() ?: 0)
        result = 31 * result + (registeredAt?.hashCode() ?: 0)
        result = 31 * result + (transactionInfo?.hashCode() ?: 0)
        result = 31 * result + (paymentInfo?.hashCode() ?: 0)
        result = 31 * result + (shippingInfo?.hashCode() ?: 0)
        result = 31 * result + (failDetail?.hashCode() ?: 0)
        return result
    }

    /**
     * Null fields print as the text null, and the lists print through their elements' own
     * toString.
     */
    override fun toString(): String {
        return "TransactionDetail(key=$key, status=$status, title=$title," +
                " accountKey=$accountKey, name=$name, email=$email, id=$id," +
                " paymentAmount=$paymentAmount, refundAmount=$refundAmount, orderedAt=$orderedAt," +
                " paidAt=$paidAt, userImage=$userImage, registeredAt=$registeredAt," +
                " transactionInfo=$transactionInfo, paymentInfo=$paymentInfo, shippingInfo=$shippingInfo, failDetail=$failDetail)"
    }


}
