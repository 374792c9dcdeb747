package transactionkind

/** What a purchase line sells. */
enum class TransactionType {
    KLASS,
    PACKAGE,
    COURSE,
    PRODUCT,
}
