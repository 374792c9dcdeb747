/*
 * Composable edit screen that gets the assisted factory through the activity's Hilt entry point
 * and builds the view model for the given board and item. It then renders loading, success or
 * error content from the view model's screen state. A one-shot event from the view model, sent
 * after a save, triggers the navigation controller's p call.
 */
package boardmodify

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.alertdialog.LocalNavController
import app.alertdialog.registerEvent
import app.context.findActivity
import app.uistate.UiState
import dagger.hilt.android.EntryPointAccessors
import datacase.BoardItemModifySuccessScreen
import datacase.DataCaseErrorContent
import datacase.DataCaseLoadingContent
import kotlinx.coroutines.flow.collectLatest

@Composable
fun BoardItemModifyScreen(
    boardKey: String,
    itemKey: String,
) {
    val navController = LocalNavController.current
    val context = LocalContext.current
    // The entry point is installed in ActivityComponent, so it is looked up from the activity
    // behind the composition context.
    val assistedFactoryProvider =
        EntryPointAccessors.fromActivity(
            context.findActivity(),
            AssistedFactoryProvider::class.java
        )

    // viewModel() calls the factory only when the current ViewModelStoreOwner has no instance yet,
    // so later key changes do not rebuild the view model.
    val viewModel = viewModel<BoardItemModifyViewModel>(
        factory = BoardItemModifyFactory(
            assistedFactory = assistedFactoryProvider.assistedFactory,
            boardKey = boardKey,
            itemKey = itemKey
        )
    )

    registerEvent(viewModel)

    // Keyed on the events flow, so collection restarts only if that flow instance changes;
    // collectLatest cancels an unfinished handler when a new event arrives.
    LaunchedEffect(viewModel.events) {
        viewModel.events.collectLatest {
            navController.p()
        }
    }

    val screenState by viewModel.screenStateFlow.collectAsStateWithLifecycle()

    when (val state = screenState) {
        is UiState.Loading -> {
            DataCaseLoadingContent()
        }
        is UiState.Success -> {
            BoardItemModifySuccessScreen(
                screenState = state
            )
        }
        is UiState.Error -> {
            DataCaseErrorContent()
        }
    }
}
