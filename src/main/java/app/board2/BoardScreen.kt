/*
 * Shows the detail screen for one board item. A factory comes from an entry point tied to the
 * hosting activity and creates a view model for the board and item keys. The view model's state
 * flow picks the viewing, loading or editing screen. A lifecycle observer asks the view model to
 * send out its detail state again on each resume while isRendered is true. LifecycleObserverHandle
 * removes that observer when the screen leaves the composition.
 */
package app.board2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import app.context.findActivity
import board.BoardDetailState
import app.ui.screen.EditingScreen
import app.ui.screen.LoadingScreen
import app.ui.screen.ViewingScreen
import app.alertdialog.registerEvent
import ui.theme.TextStyleDefaults

@Composable
fun BoardScreen(boardKey: String, itemKey: String) {
    val context = LocalContext.current
    val entryPoint = TextStyleDefaults.entryPoint(
        ViewModelFactoryProvider::class.java,
        context.findActivity(),
    ).factory()
    // The factory is used only when the current ViewModelStoreOwner holds no instance yet, so the
    // same view model is kept across recompositions.
    val viewModel = viewModel<BoardItemDetailViewModel>(
        factory = ViewModelFactoryImpl(entryPoint, boardKey, itemKey),
    )
    viewModel.registerEvent()
    val boardDetailState = viewModel.stateFlow.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // rememberSaveable keeps the flag across configuration changes and saved-state restoration.
    val isRendered = rememberSaveable { mutableStateOf(true) }
    // Add the observer to the lifecycle
    DisposableEffect(Unit) {
        // DisposableEffect is keyed on Unit, so this observer is added once per entry into the
        // composition and captures the lifecycleOwner current at that moment.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    if (isRendered.value) {
                        viewModel.notifyBoardDetailState()
                    }
                }

                else -> {
                    // Other lifecycle events are ignored
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Clean up the observer when this Composable leaves the composition.
        LifecycleObserverHandle(lifecycleOwner, observer)
    }

    // Any other state shows nothing.
    when (val value = boardDetailState.value) {
        is BoardDetailState.Success -> ViewingScreen(value)
        BoardDetailState.Loading -> LoadingScreen()
        is BoardDetailState.Error -> EditingScreen(value)
        else -> Unit
    }
}
