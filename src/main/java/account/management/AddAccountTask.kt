/*
 * Adds an account: if authenticated, a downloading warning is shown with NavigateToLoginRef as its
 * callback; otherwise NavigateToLoginTask is launched directly.
 */
package account.management

import com.melroren.qube.feature.management.AccountManagementViewModel
import kotlinx.coroutines.launch

class AddAccountTask(private val model: AccountManagementViewModel) {
    suspend operator fun invoke() {
        if (model.sessionRepository.checkAuthenticated()) {
            model.showDownloadingWarning(NavigateToLoginRef(model))
        } else {
            model.scope.launch {
                NavigateToLoginTask(model)()
            }
        }
    }
}
