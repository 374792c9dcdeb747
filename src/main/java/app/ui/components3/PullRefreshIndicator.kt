package app.ui.components3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.refresh.isRefreshing

/** The pull-to-refresh indicator of a list that refreshes through [pullRefreshState]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun stateContent(modifier: Modifier = Modifier, pullRefreshState: PullToRefreshState) {
    PullToRefreshDefaults.Indicator(state = pullRefreshState, isRefreshing = pullRefreshState.isRefreshing, modifier = modifier)
}
