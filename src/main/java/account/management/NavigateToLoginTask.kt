/*
 * Emits a single navigation event to the login screen with no extra arguments and no navigation
 * flag.
 */
package account.management

import app.model.Navigate
import com.melroren.qube.feature.management.AccountManagementViewModel

class NavigateToLoginTask(private val model: AccountManagementViewModel) {
    suspend operator fun invoke() {
        model.navigationEvents.emit(
            Navigate(
                "SCREEN_LOGIN",
                true,
                emptyList(),
                null
            )
        )
    }
}
