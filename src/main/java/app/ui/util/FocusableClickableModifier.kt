/*
 * Builds a clickable Modifier whose callback is a DebounceTimerAction, so taps closer together
 * than intervalMillis are ignored. The interaction source, indication, enabled flag and role come
 * from the caller, and the tag is passed as the click label.
 */
package app.ui.util

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * 디바운스 처리된 Clickable Composable Modifier를 생성합니다.
 */
class FocusableClickableModifier(
    private val interactionSource: MutableInteractionSource,
    private val indication: Indication?,
    private val enabled: Boolean,
    private val tag: String?,
    private val role: Role?,
    private val intervalMillis: Long,
    private val onClick: () -> Unit
) {
    /**
     * Must run inside composition because it uses remember; debounceClickable calls it from a
     * composed block.
     */
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Starting at 0 lets the first click through, and the holder survives recomposition so the
        // interval spans later clicks.
        val lastClickHolder = remember { mutableLongStateOf(0L) }

        // 1. 디바운스 처리를 위한 실제 클릭 로직
        val action = remember(intervalMillis, onClick) {
            // Rebuilt only when intervalMillis or onClick changes; the new action reuses
            // lastClickHolder, so the timing carries over.
            DebounceTimerAction(
                intervalMillis = intervalMillis,
                onClick = onClick,
                lastClickHolder = lastClickHolder
            )
        }

        // 2. clickable Modifier를 사용
        return modifier.then(
            modifier.clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = enabled,
                onClickLabel = tag,
                role = role,
                onClick = action
            )
        )
    }
}
