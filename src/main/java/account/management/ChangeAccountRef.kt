/*
 * Wraps ChangeAccountFlow as a plain callback that launches it on the model's scope.
 */
package account.management

import com.melroren.qube.feature.management.AccountManagementViewModel
import kotlinx.coroutines.launch

class ChangeAccountRef(private val model: AccountManagementViewModel) : () -> Unit {
    override operator fun invoke() {
        model.scope.launch {
            ChangeAccountFlow(model)()
        }
    }
}
