/*
 * Wraps a click callback so repeat calls within intervalMillis are dropped.
 */
package app.ui.util

import androidx.compose.runtime.MutableLongState

/**
 * 연속 클릭 방지를 처리하는 실제 로직을 담당합니다.
 */
class DebouncedAction(
    private val intervalMillis: Long,
    private val onClick: () -> Unit,
    private val lastClickHolder: MutableLongState
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Example: interval 500, last 1000; a call at 1300 is dropped, one at 1500 runs and stores
        // 1500.
        if (now - lastClickHolder.longValue >= intervalMillis) {
            lastClickHolder.longValue = now
            onClick()
        }
    }
}
