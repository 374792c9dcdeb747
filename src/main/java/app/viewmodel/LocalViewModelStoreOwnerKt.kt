/*
 * Finds the ViewModelStoreOwner for the current composition, first from a CompositionLocal and
 * then from the hosting View's tree.
 */
package app.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/**
 * Defaults to null, so only a provider higher in the composition sets it.
 */
val LocalViewModelStoreOwner: ProvidableCompositionLocal<ViewModelStoreOwner?> = 
    compositionLocalOf { null }

/**
 * Returns null when neither the local nor the View tree supplies an owner.
 */
@Composable
fun viewModelStoreOwner(): ViewModelStoreOwner? =
    LocalViewModelStoreOwner.current ?: LocalView.current.let { view ->
        view.findViewTreeViewModelStoreOwner()
    }
