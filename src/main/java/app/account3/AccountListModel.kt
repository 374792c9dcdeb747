/*
 * Immutable account-list row with identifiers, display text and a selection flag; withSelection
 * returns a changed copy, and EMPTY has blank text and is unselected.
 */
package app.account3

data class AccountListModel(
    val key: String,
    val symbol: String,
    val tenantName: String,
    val account: String,
    val isSelect: Boolean,
) {
    fun withSelection(isSelect: Boolean): AccountListModel {
        return this.copy(isSelect = isSelect)
    }

    companion object {
        val EMPTY =
            AccountListModel(
                key = "",
                symbol = "",
                tenantName = "",
                account = "",
                isSelect = false,
            )
    }
}
