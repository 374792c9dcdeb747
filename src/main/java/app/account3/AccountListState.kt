/*
 * Account list screen states: Empty, or loaded accounts plus an enable flag.
 */
package app.account3

sealed class AccountListState {
    object Empty : AccountListState()

    data class Success(
        val accounts: List<AccountListModel>,
        val isEnable: Boolean,
    ) : AccountListState()
}
