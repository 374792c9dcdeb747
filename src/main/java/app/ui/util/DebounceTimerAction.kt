package app.ui.util

import androidx.compose.runtime.MutableLongState

/**
 * 시간 기반 디바운스(연속 클릭 방지) 처리를 전담하는 클래스입니다.
 *
 * @param intervalMillis 클릭을 막을 시간 간격 (밀리초)
 * @param onClick 실제 실행할 액션
 * @param lastClickHolder 마지막 클릭 시간을 저장하는 상태
 */
class DebounceTimerAction(
    private val intervalMillis: Long,
    private val onClick: () -> Unit,
    private val lastClickHolder: MutableLongState
) : () -> Unit {

    override fun invoke() {
        val now = System.currentTimeMillis()
        // Example with 500 ms: clicks at 1000 and 1400 run once, and a click at 1500 runs again
        // because the check is inclusive.
        if (now - lastClickHolder.longValue >= intervalMillis) {
            lastClickHolder.longValue = now
            onClick()
        }
    }
}
