package app.state

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.NavController
import androidx.activity.OnBackPressedDispatcher as NavigationBackHandler

/**
 * navController is not stored as a property, so it is unreachable after construction.
 */
class ScrollScreenState(
    val scrollState: ScrollState,
    navController: NavController,
    val backDispatcher: NavigationBackHandler?
) {
    /**
     * Starts visible, with selectedIndex at 0.
     */
    val visibleState = mutableStateOf(true)
    val selectedIndex = mutableIntStateOf(0)

    /** Whether the screen's toolbar shows. */
    val isToolbarVisible get() = visibleState

    /** The measured toolbar height in px; the content is padded below it. */
    val toolbarHeight = mutableIntStateOf(0)
}
