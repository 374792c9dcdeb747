/*
 * Stores the account use case's current account in the model's main account state.
 */
package account.management

import com.melroren.qube.feature.management.AccountManagementViewModel

class MainAccountTask(private val model: AccountManagementViewModel) {
    suspend operator fun invoke() {
        model.mainAccountState.value = model.accountUseCase.getCurrentAccount()
    }
}
