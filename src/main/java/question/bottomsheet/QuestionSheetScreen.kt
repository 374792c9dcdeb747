/*
 * Shows a modal bottom sheet for creating or editing a question, backed by a
 * QuestionSheetViewModel held in a store owner scoped to this composable. The ViewModel is built
 * from an activity entry point factory plus the given item, and its uiState drives
 * QuestionSheetContentScreen. Outcome events from events2 are mapped to dismissal, hiding the
 * sheet, or the onCreate and onModify callbacks. Closing with unsaved changes is routed to a
 * confirm dialog, and image selection and removal run as jobs in the ViewModel's scope.
 */
package question.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import app.alertdialog.LocalSnackBarHostState
import app.alertdialog.registerEvent
import app.bottomsheet.QBottomSheet
import app.bottomsheet.model.BottomSheetUiModel
import app.change.ChangeType
import app.context.entryPoint
import app.context.findActivity
import app.prilerio.ImageSelectionJob
import app.prilerio.RemoveSelectedImage
import feature.question.bottomsheet.QuestionSheetViewModel
import feature.question.bottomsheet.QuestionViewModelFactoryProvider
import feature.question.bottomsheet.QuestionViewModelProvider
import feature.question.bottomsheet.QuestionViewModelStoreOwner
import kotlinx.coroutines.launch

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun QuestionSheetScreen(
    modifier: Modifier = Modifier,
    position: Int?,
    item: BottomSheetUiModel,
    onCreate: (BottomSheetUiModel) -> Unit,
    onModify: (BottomSheetUiModel) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Remembered so the same store, and so the same ViewModel, survives recomposition; a fresh
    // owner on each pass would create a new ViewModel.
    val viewModelStoreOwner = remember { QuestionViewModelStoreOwner() }

    val viewModelFactoryProvider = findActivity(LocalContext.current).entryPoint<QuestionViewModelFactoryProvider>()

    // Rebuilt on every composition, but viewModel() only uses a factory when the store holds no
    // instance yet, so item is read once at first creation.
    val defaultViewModelProviderFactory = QuestionViewModelProvider(
        viewModelFactoryProvider.factory(),
        item
    )

    // Uses the owner's default creation extras when it supplies them, otherwise empty extras.
    val extras =
        if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) viewModelStoreOwner.defaultViewModelCreationExtras
        else CreationExtras.Empty

    val viewModel =
        viewModel<QuestionSheetViewModel>(viewModelStoreOwner, factory = defaultViewModelProviderFactory, extras = extras)

    registerEvent(viewModel)

    val uiModel by viewModel.uiState.collectAsState()

    // Passing true skips the partially expanded state, so the sheet opens fully.
    val sheetState = rememberModalBottomSheetState(true)
    val focusRequester = FocusRequester()
    val focusManager = LocalFocusManager.current
    // remember keeps the ScreenState from the first composition, so the sheet state and focus
    // objects it wraps stay the same across recompositions.
    val screenState = remember {
        ScreenState(
            sheetState,
            focusRequester,
            focusManager
        )
    }

    // Keyed on the flow, so collection restarts only if events2 is replaced; a Negative event
    // hides the sheet without calling onDismissRequest.
    LaunchedEffect(viewModel.events2) {
        viewModel.events2.collect { Type ->
            when(Type) {
                is ChangeType.Positive -> onDismissRequest()
                is ChangeType.Negative -> screenState.sheetState.hide()
                is ChangeType.Create -> {
                    // Dismissal runs before the callback, and the callback gets the original item
                    // passed in, not the edited uiModel.
                    onDismissRequest()
                    onCreate(item)
                }
                is ChangeType.Modify -> {
                    onDismissRequest()
                    onModify(item)
                }
            }
        }
    }

    QBottomSheet(
        modifier = modifier.fillMaxWidth().padding(top = 4.dp),
        bottomSheetState = screenState.sheetState,
        false,
        onDismissRequest = {
            if (viewModel.hasUnsavedChanges()) {
                // A dismiss request while there are unsaved changes opens the close confirmation
                // instead of closing the sheet.
                viewModel.showCloseConfirmDialog()
            } else {
                onDismissRequest()
            }
        }
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            QuestionSheetContentScreen(
                position = position,
                viewModel = viewModel,
                screenState = screenState,
                uiModel = uiModel,
                resetAction = { viewModel.updateAttachment(null) },
                imageSelectedAction = { image ->
                    viewModel.viewModelScope.launch {
                        RemoveSelectedImage(viewModel,image).run()
                    }
                },
                imagesSelectedAction = { images ->
                    viewModel.setImageUploading(true)
                    viewModel.viewModelScope.launch {
                        // The uploading flag set before launch is cleared in the same coroutine
                        // once the job's run returns.
                        ImageSelectionJob(viewModel, images).run(this)
                        viewModel.setImageUploading(false)
                    }
                },
                updateAction = { viewModel.showCloseConfirmDialog() },
                callback = { onDismissRequest() }
            )
            SnackbarHost(
                hostState = LocalSnackBarHostState.current,
                modifier = Modifier.align(Alignment.BottomCenter),
                snackbar = { data -> Snackbar(data) }
            )
        }
    }
}
