/*
 * Renders the board-item creation screen: it takes the assisted factory from the host activity's
 * Hilt entry point, builds the ViewModel for the board key and switches on its state to show
 * loading, form or error content. When submitFlow emits, the screen stores a result in the
 * previous non-graph back-stack entry and pops itself.
 */
package app.boardcreate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraph
import app.alertdialog.LocalNavController
import app.alertdialog.registerEvent
import app.board.state.ScreenState
import app.context.findActivity
import app.ui.state.BoardItemCreateSuccessScreen
import app.ui.state.ErrorState
import app.ui.state.LoadingState
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.collectLatest

@Composable
fun BoardItemCreateScreen(boardKey: String) {
    val context = LocalContext.current
    val activity = context.findActivity()

    val entryPoints = EntryPoints.get(activity, AssistedFactoryProvider::class.java)
    val assistedFactory = entryPoints.getAssistedFactory2()

    val factory = BoardItemCreateViewModelFactory(assistedFactory, boardKey)

    // The factory runs only when this owner holds no such ViewModel yet, so the first boardKey
    // stays for that owner.
    val viewModel: BoardItemCreateViewModel = viewModel(
        factory = factory
    )
    viewModel.registerEvent()

    val state: ScreenState by viewModel.state.collectAsState()
    val navController = LocalNavController.current

    // submitFlow 관찰 후 popBackStack()
    LaunchedEffect(viewModel.submitFlow) {
        val settledEvent = "CREATED"
        viewModel.submitFlow.collectLatest { _ ->
            val target = navController.backQueue.reversed().drop(1).firstOrNull { entry ->
                val dest = entry.destination
                // Dropping the current entry and skipping NavGraph entries picks the closest real
                // screen below as the result receiver.
                dest !is NavGraph
            }
            target?.savedStateHandle?.set("result_key", settledEvent)
            navController.popBackStack()
        }
    }

    when (val uiState = state) {
        ScreenState.LoadingState -> LoadingState.Content()
        is ScreenState.SuccessState -> BoardItemCreateSuccessScreen(uiState)
        ScreenState.ErrorState -> ErrorState.Content()
    }
}
