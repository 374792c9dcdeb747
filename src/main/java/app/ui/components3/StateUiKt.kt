package app.ui.components3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import app.ui.progress.RefreshState as l_2
import app.compat2.NavigationBarPadding
import ui.theme.ThemeDefaults

/**
 * The indicator's colours always come from the theme; callers set only the state and the modifier.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun stateContent(
    modifier: Modifier = Modifier,
    pullRefreshState: l_2,
) {
    PullToRefreshDefaults.Indicator(
        state = pullRefreshState,
        isRefreshing = pullRefreshState.isRefreshing,
        modifier = modifier,
        containerColor = ThemeDefaults.current.container,
        color = NavigationBarPadding.refreshIconColor()
    )
}
