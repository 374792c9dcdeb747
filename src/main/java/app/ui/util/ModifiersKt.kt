/*
 * Adds Modifier extensions for debounced clicks and test tags. Both debounceClickable overloads
 * use composed, so each modified element gets its own remembered click timestamp. The first takes
 * the caller's interaction source and indication and delegates to FocusableClickableModifier; the
 * second delegates to DebouncedClickableModifier, which supplies its own source and ripple. The
 * default interval is 500 ms.
 */
package app.ui.util

import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag as semanticsTestTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.composed

/**
 * 지정된 시간 간격 내 중복 클릭을 방지하는 Clickable Modifier를 생성합니다.
 */
fun Modifier.debounceClickable(
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean = true,
    tag: String? = null,
    role: Role? = null,
    onClick: () -> Unit,
    intervalMillis: Long = 500L
): Modifier = this.composed {

    val composedModifier = FocusableClickableModifier(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        tag = tag,
        role = role,
        intervalMillis = intervalMillis,
        onClick = onClick
    )

    // Applied to a fresh Modifier because composed chains the result onto the receiver.
    composedModifier(Modifier)
}

/**
 * Overload: InteractionSource와 Indication을 사용하지 않는 일반적인 경우 (ripple 기본값 사용)
 */
fun Modifier.debounceClickable(
    enabled: Boolean = true,
    onClick: () -> Unit,
    intervalMillis: Long = 500L
): Modifier = this.composed {
    // Role is always null on this path.
    val composedModifier = DebouncedClickableModifier(
        enabled = enabled,
        role = null,
        intervalMillis = intervalMillis,
        onClick = onClick
    )
    composedModifier(Modifier)
}

/**
 * testTag를 설정하고 리소스 ID로 노출합니다.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.testTag(id: String): Modifier = this.semantics {
    semanticsTestTag = id
    // Lets tools that read the view hierarchy see the test tag as a resource id.
    testTagsAsResourceId = true
}
