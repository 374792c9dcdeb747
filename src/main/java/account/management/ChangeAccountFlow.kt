/*
 * Refreshes the session for the selected account's key, then emits navigation to the intro screen
 * with the task cleared.
 */
package account.management

import app.model.Navigate
import app.navigation.NavigationFlag
import com.melroren.qube.feature.management.AccountManagementViewModel

class ChangeAccountFlow(private val model: AccountManagementViewModel) {
    suspend operator fun invoke() {
        // This throws NoSuchElementException if no account is marked selected.
        val selectedState = model.accountsState.value.first { it.isSelect }
        model.sessionRepository.refreshSession(selectedState.key)
        model.navigationEvents.emit(
            Navigate(
                "SCREEN_INTRO",
                true,
                emptyList(),
                NavigationFlag.CLEAR_TASK
            )
        )
    }
}
