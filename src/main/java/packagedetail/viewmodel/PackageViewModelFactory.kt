/*
 * Adapts a PackageViewModelCreator to ViewModelProvider.Factory and passes it the two stored keys
 * on each create call.
 */
package packagedetail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PackageViewModelFactory(
    private val factory: PackageViewModelCreator,
    private val packageKey: String,
    private val transactionKey: String,
) : ViewModelProvider.Factory {

    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        // Whatever class is requested, this returns a PackageDetailViewModel through an unchecked
        // cast.
        @Suppress("UNCHECKED_CAST")
        return factory.create(packageKey, transactionKey) as VM
    }
}
