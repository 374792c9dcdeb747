/*
 * Resolves a ViewModel from a ViewModelStoreOwner, choosing a ViewModelProvider factory and
 * creation extras before looking the instance up by class or key. Two composable wrappers forward
 * to viewModel, and one of them fills in the owner's default extras.
 */
package app.viewmodel

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Repeated calls with the same store, class and key return the instance already held in that
 * store.
 */
fun <VM : ViewModel> viewModel(
    viewModelStoreOwner: ViewModelStoreOwner,
    modelClass: Class<VM>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras
): VM {
    // Factory order: an explicit factory with the given extras, then the owner's default factory
    // with the given extras, and otherwise NewInstanceFactory, which discards the passed extras
    // for CreationExtras.Empty.
    val provider = when {
        factory != null -> ViewModelProvider(viewModelStoreOwner.viewModelStore, factory, extras)
        viewModelStoreOwner is HasDefaultViewModelProviderFactory ->
            ViewModelProvider(
                viewModelStoreOwner.viewModelStore,
                viewModelStoreOwner.defaultViewModelProviderFactory,
                extras
            )
        else -> ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            ViewModelProvider.NewInstanceFactory.instance,
            CreationExtras.Empty
        )
    }
    // A non-null key stores the instance under that key, so one class can have several instances
    // in the same store; a null key uses the provider's default key for the class.
    return if (key != null) provider[key, modelClass] else provider[modelClass]
}

@Composable
fun <VM : ViewModel> viewModelComposable(
    modelClass: Class<VM>,
    viewModelStoreOwner: ViewModelStoreOwner,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras
): VM = viewModel(viewModelStoreOwner, modelClass, key, factory, extras)

/**
 * Always uses the given factory with no key, taking extras from the owner's default creation
 * extras when it has them.
 */
@Composable
fun <VM : ViewModel> viewModelWithFactory(
    modelClass: Class<VM>,
    viewModelStoreOwner: ViewModelStoreOwner,
    factory: ViewModelProvider.Factory
): VM {
    val extras = when (viewModelStoreOwner) {
        is HasDefaultViewModelProviderFactory -> viewModelStoreOwner.defaultViewModelCreationExtras
        else -> CreationExtras.Empty
    }
    return viewModel(viewModelStoreOwner, modelClass, null, factory, extras)
}
