/*
 * Lets the Android ViewModel framework build an IntroViewModel by delegating to the provider with
 * the stored tenant id.
 */
package feature.intro.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class IntroViewModelFactory(
    private val provider: IntroViewModelProvider,
    private val tenantId: String?
) : ViewModelProvider.Factory {

    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        return provider.createViewModel(tenantId) as VM
    }
}
