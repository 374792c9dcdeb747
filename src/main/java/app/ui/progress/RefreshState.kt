package app.ui.progress

import androidx.compose.animation.core.animate
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity

/**
 * Pull-to-refresh state of the app's lists: a pull past the threshold, when let go, sets
 * [isRefreshing]; the screen then reloads between [startRefresh] and [endRefresh]. The list's
 * scrolling reaches it through [nestedScrollConnection], and the indicator reads it as a
 * [PullToRefreshState].
 */
@OptIn(ExperimentalMaterial3Api::class)
class RefreshState(private val thresholdPx: Float) : PullToRefreshState {
    var isRefreshing by mutableStateOf(false)
        private set

    private var offsetPx by mutableFloatStateOf(0f)
    private var distancePulled = 0f

    override val distanceFraction: Float
        get() = offsetPx / thresholdPx

    override suspend fun animateToThreshold() = animateOffsetTo(thresholdPx)

    override suspend fun animateToHidden() = animateOffsetTo(0f)

    override suspend fun snapTo(targetValue: Float) {
        offsetPx = targetValue * thresholdPx
    }

    suspend fun startRefresh() {
        isRefreshing = true
        animateToThreshold()
    }

    suspend fun endRefresh() {
        animateToHidden()
        isRefreshing = false
    }

    val nestedScrollConnection: NestedScrollConnection = object : NestedScrollConnection {
        // Scrolling back up while pulled shrinks the pull before the list scrolls.
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
            if (source == NestedScrollSource.UserInput && available.y < 0 && distancePulled > 0 && !isRefreshing) {
                pull(available.y)
            } else {
                Offset.Zero
            }

        // What the list leaves of a downward drag, at its top, becomes the pull.
        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
            if (source == NestedScrollSource.UserInput && available.y > 0 && !isRefreshing) {
                pull(available.y)
            } else {
                Offset.Zero
            }

        override suspend fun onPreFling(available: Velocity): Velocity {
            if (isRefreshing || distancePulled == 0f) return Velocity.Zero
            distancePulled = 0f
            if (offsetPx >= thresholdPx) {
                startRefresh()
            } else {
                animateToHidden()
            }
            return available.copy(x = 0f)
        }
    }

    private fun pull(dy: Float): Offset {
        val before = distancePulled
        distancePulled = (distancePulled + dy).coerceAtLeast(0f)
        // The indicator moves at half the finger's speed.
        offsetPx = distancePulled * DRAG_MULTIPLIER
        return Offset(0f, distancePulled - before)
    }

    private suspend fun animateOffsetTo(target: Float) {
        animate(initialValue = offsetPx, targetValue = target) { value, _ -> offsetPx = value }
    }

    private companion object {
        const val DRAG_MULTIPLIER = 0.5f
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberRefreshState(): RefreshState {
    val thresholdPx = with(LocalDensity.current) { PullToRefreshDefaults.PositionalThreshold.toPx() }
    return remember(thresholdPx) { RefreshState(thresholdPx) }
}
