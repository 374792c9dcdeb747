package transactionkind

/** State of a purchase; a name the app does not know reads as UNKNOWN. */
enum class TransactionStatus {
    ORDERED,
    PAID,
    FAILED,
    CANCELED,
    REFUNDED,
    UNKNOWN,
}
