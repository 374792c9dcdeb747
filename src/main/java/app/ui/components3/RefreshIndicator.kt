package app.ui.components3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The pull-to-refresh spinner over a list. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefreshIndicator(modifier: Modifier = Modifier, state: PullToRefreshState, isRefreshing: Boolean) =
    PullToRefreshDefaults.Indicator(state = state, isRefreshing = isRefreshing, modifier = modifier)
