/*
 * Switches accounts: if the session repository reports an authenticated session, a downloading
 * warning is shown with ChangeAccountRef as its callback; otherwise ChangeAccountFlow is launched
 * on the model's scope.
 */
package account.management

import com.melroren.qube.feature.management.AccountManagementViewModel
import kotlinx.coroutines.launch

class AccountChangeTask(private val model: AccountManagementViewModel) {
    suspend operator fun invoke() {
        if (model.sessionRepository.checkAuthenticated()) {
            model.showDownloadingWarning(ChangeAccountRef(model))
        } else {
            model.scope.launch {
                ChangeAccountFlow(model)()
            }
        }
    }
}
