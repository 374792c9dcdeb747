/*
 * Composable gallery picker. It gets the picker view model from the current ViewModelStoreOwner
 * and registers a lifecycle observer that gets the shared permission state. It passes each
 * view-model event to onSelectedImages and draws a gallery or an error screen based on that
 * permission state.
 */
package app.camerapicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.alertdialog.OnAlertDialogEventRegisterEffect
import app.gallery.permission.GalleryScreen
import app.gallery.permission.HasNoPermissionErrorScreen
import app.imagepicker.ImagePickerUiState
import app.media.MediaSource
import com.melroren.qube.core.image.imagepicker.ImagePickerViewModel
import kotlinx.coroutines.flow.collectLatest

@Composable
fun GalleryPickerScreen(
    modifier: Modifier = Modifier,
    onSelectedImages: (List<MediaSource>) -> Unit,
    requestCode: Int
) {

    val context = LocalContext.current
    val permissionStatus = remember { mutableStateOf(PermissionStatus.UNKNOWN) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // The view model is scoped to this owner, so screens sharing the owner share one instance;
    // with no owner present, composition fails at once.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val viewModel = hiltViewModel<ImagePickerViewModel>(viewModelStoreOwner)

    OnAlertDialogEventRegisterEffect(viewModel = viewModel)

    val state = viewModel.uiState.collectAsState().value
    // The screen expects uiState to hold Success; any other state makes this cast throw.
    val success = state as ImagePickerUiState.Success

    // Keyed on lifecycleOwner, so a new owner removes the old observer and adds a fresh one, and
    // leaving composition always removes it.
    DisposableEffect(lifecycleOwner) {
        val observer = ImagePickerObserver(context, permissionStatus, viewModel, requestCode)
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Keyed on Unit, so collection starts once per composition and is not restarted on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.eventChannel.collectLatest { event ->
            onSelectedImages(event)
        }
    }

    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when (permissionStatus.value) {
            // The third argument is true only for GRANTED; LIMITED passes false.
            PermissionStatus.GRANTED -> GalleryScreen(modifier, success, true)

            PermissionStatus.LIMITED -> GalleryScreen(modifier, success, false)

            PermissionStatus.DENIED -> HasNoPermissionErrorScreen(modifier)

            // Until the permission is known, the column stays empty.
            PermissionStatus.UNKNOWN -> {}
        }
    }


}
