@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.refresh

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import java.util.WeakHashMap

// The lists drive pull-to-refresh through isRefreshing / startRefresh / endRefresh / nestedScrollConnection on the
// state; the material3 state in the build leaves the refreshing flag and the pull gesture to its caller, so they are
// kept here, one per state.

private const val REFRESH_THRESHOLD_PX = 200f

@OptIn(ExperimentalMaterial3Api::class)
private class PullRefresh : NestedScrollConnection {
    var refreshing by mutableStateOf(false)
    private var pulled = 0f

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (available.y < 0 && pulled > 0) {
            val used = maxOf(available.y, -pulled)
            pulled += used
            return Offset(0f, used)
        }
        return Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (source == NestedScrollSource.UserInput && available.y > 0 && !refreshing) {
            pulled += available.y
            return Offset(0f, available.y)
        }
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        if (pulled >= REFRESH_THRESHOLD_PX) refreshing = true
        val wasPulled = pulled > 0
        pulled = 0f
        return if (wasPulled) available.copy(x = 0f) else Velocity.Zero
    }
}

private val pulls = WeakHashMap<PullToRefreshState, PullRefresh>()

@OptIn(ExperimentalMaterial3Api::class)
private val PullToRefreshState.pull: PullRefresh get() = synchronized(pulls) { pulls.getOrPut(this) { PullRefresh() } }

@OptIn(ExperimentalMaterial3Api::class)
val PullToRefreshState.isRefreshing: Boolean get() = pull.refreshing

@OptIn(ExperimentalMaterial3Api::class)
val PullToRefreshState.nestedScrollConnection: NestedScrollConnection get() = pull

@OptIn(ExperimentalMaterial3Api::class)
suspend fun PullToRefreshState.startRefresh() {
    pull.refreshing = true
    animateToThreshold()
}

@OptIn(ExperimentalMaterial3Api::class)
suspend fun PullToRefreshState.endRefresh() {
    animateToHidden()
    pull.refreshing = false
}
