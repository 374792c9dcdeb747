package app.state

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.activity.OnBackPressedDispatcher as NavigationBackHandler

/**
 * navHostController is not stored as a property, so it is unreachable after construction.
 */
class ScrollScreenState(
    val scrollState: ScrollState,
    navHostController: NavHostController,
    val navigationBackHandler: NavigationBackHandler
) {
    /**
     * Starts visible, with selectedIndex at 0.
     */
    val visibleState = mutableStateOf(true)
    val selectedIndex = mutableIntStateOf(0)
}
