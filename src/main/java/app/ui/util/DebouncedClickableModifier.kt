package app.ui.util

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.ui.theme.rippleColor

/**
 * 새 MutableInteractionSource와 ripple Indication으로 디바운스 클릭을 구성합니다.
 */
class DebouncedClickableModifier(
    private val enabled: Boolean,
    private val role: Role?,
    private val intervalMillis: Long,
    private val onClick: () -> Unit
) {
    /**
     * The holder and source are remembered, so the click time survives recomposition.
     * debounceClickable wraps this action in its own 500 ms debounce, so clicks are gated by both
     * intervals.
     */
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // 마지막 클릭 시간을 저장할 Composable 상태
        val lastClickHolder = remember { mutableLongStateOf(0L) }

        // 새 MutableInteractionSource 생성
        val source = remember { MutableInteractionSource() }

        // ripple 효과를 위한 Indication 생성
        val indication = ripple(color = rippleColor())

        // 실제 클릭 동작을 처리할 DebouncedAction 생성
        val action = remember(intervalMillis, onClick) {
            // Rebuilt only when intervalMillis or onClick changes. The same lastClickHolder is
            // reused, so a new lambda keeps the previous click time.
            DebouncedAction(
                intervalMillis = intervalMillis,
                onClick = onClick,
                lastClickHolder = lastClickHolder
            )
        }

        // debounceClickable 함수를 호출하여 Modifier 반환
        return modifier.then(
            Modifier.debounceClickable(
                interactionSource = source,
                indication = indication,
                enabled = enabled,
                tag = null,
                role = role,
                onClick = action // 디바운스 처리된 DebouncedAction 전달
            )
        )
    }
}
