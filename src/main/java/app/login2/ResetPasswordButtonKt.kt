/*
 * Shows the reset-password button in a Box aligned to the top start. When no click handler is
 * given, it falls back to NoOpAction.
 */
package app.login2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.buttons.primaryThemeButton
import app.ui.util.getStringOrEmpty
import com.melroren.qube.R

@Composable
internal fun ResetPasswordButton(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // A null onClick becomes NoOpAction, so primaryThemeButton always gets a handler. A tap
        // then does nothing rather than failing.
        primaryThemeButton(
            text = getStringOrEmpty(R.string.button_reset_password),
            testTag = "button_reset_password",
            onClick = onClick ?: NoOpAction,
            isGrayColor = false
        )
    }
}
