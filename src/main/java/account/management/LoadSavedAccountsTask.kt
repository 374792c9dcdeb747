/*
 * Loads the saved accounts, looks up each account's tenant for its symbol and display name, and
 * stores the list sorted by SavedAccountComparator.
 */
package account.management

import com.melroren.qube.feature.management.AccountManagementViewModel
import app.account3.AccountListModel

class LoadSavedAccountsTask(private val model: AccountManagementViewModel) {
    suspend operator fun invoke() {
        // The tenant use case is called once per account, in sequence.
        model.accountsState.value = model.accountUseCase.getAccounts().map { account ->
            val tenant = model.tenantUseCase(account.tenantId)
            AccountListModel(
                account.key,
                tenant.symbol,
                tenant.displayName,
                account.email,
                account.isMain
            )
        }.sortedWith(SavedAccountComparator())
    }
}
