package packagedetail.state

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import app.ui.progress.RefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The package detail screen's own state: its scroll and pull-to-refresh states, the back dispatcher of the toolbar,
 * the measured toolbar height, and whether the floating toolbar shows (it hides while the page scrolls down past
 * the toolbar's height and shows again when it scrolls up).
 */
class PackageDetailScreenState(
    val scrollState: ScrollState,
    val pullToRefreshState: RefreshState,
    val backDispatcher: OnBackPressedDispatcher?,
) {
    val showToolbar: MutableState<Boolean> = mutableStateOf(true)
    val toolbarHeight: MutableIntState = mutableIntStateOf(0)

    fun launch(scope: CoroutineScope) {
        scope.launch {
            var previous = scrollState.value
            snapshotFlow { scrollState.value }.collect { current ->
                showToolbar.value = current < previous || current <= toolbarHeight.intValue
                previous = current
            }
        }
    }
}
