/*
 * Shows a single centred completion message read from string resources, coloured with the
 * foreground colour and set in the body text style; a test tag is appended to the caller's
 * modifier so UI tests can locate it.
 */
package ended

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import colors.foregroundColor
import com.melroren.qube.R
import app.player3.PlayerState
import app.richtext.StyledText
import typography.appTypography
import typography.bodyTextStyle
import uiutil.getStringOrEmpty
import uiutil.testTag

@Composable
fun LessonEndedInPip(modifier: Modifier = Modifier, uiState: PlayerState.Ended) {
    StyledText(
        text = getStringOrEmpty(R.string.datacase_player_pip_lesson_completed_message),
        modifier = modifier.testTag("klass_room_lesson_ended_in_pip_message"),
        color = foregroundColor(),
        style = bodyTextStyle(appTypography()),
        textAlign = TextAlign.Center,
    )
}
