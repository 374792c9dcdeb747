/*
 * Wraps NavigateToLoginTask as a plain callback so it can be passed where a () -> Unit is
 * expected.
 */
package account.management

import com.melroren.qube.feature.management.AccountManagementViewModel
import kotlinx.coroutines.launch

class NavigateToLoginRef(private val model: AccountManagementViewModel) : () -> Unit {
    override operator fun invoke() {
        model.scope.launch {
            NavigateToLoginTask(model)()
        }
    }
}
