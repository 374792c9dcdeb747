/*
 * Shows a bottom sheet about offline support: a title, two bulleted messages, a full-width restart
 * button and a centred close button. Both buttons finish by calling onDismissRequest, so the sheet
 * always asks to close after either is pressed. Restart first runs the caller's onClickRestart.
 */
package question.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.bottomsheet.QBottomSheet
import app.ui.buttons.ActionButton
import app.ui.buttons.primaryThemeButton
import com.melroren.qube.R
import app.richtext.StyledText
import spacing.messagePadding
import spacing.titlePadding
import theme.bodyTextStyle
import theme.sheetBodyStyle
import theme.sheetTitleStyle
import theme.titleTextStyle
import util.getStringOrEmpty

@Composable
fun OfflineSupportSheet(
    onDismissRequest: () -> Unit,
    onClickRestart: () -> Unit
) {
    QBottomSheet(onDismissRequest = onDismissRequest) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            StyledText(
                text = getStringOrEmpty(id = R.string.text_state_offline_support_title),
                padding = titlePadding(),
                style = sheetTitleStyle(titleTextStyle())
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Both bullets share one ParagraphStyle. Its restLine indent equals the body font
            // size, so a message that wraps continues indented rather than at the left edge. For
            // example, with a 16.sp body size, wrapped lines start 16.sp in.
            buildAnnotatedString {
                val message1 = getStringOrEmpty(id = R.string.text_state_offline_support_message_1)
                val message2 = getStringOrEmpty(id = R.string.text_state_offline_support_message_2)
                withStyle(
                    style = ParagraphStyle(
                        textIndent = TextIndent(
                            restLine = bodyTextStyle().fontSize
                        ),
                        lineHeight = bodyTextStyle().lineHeight
                    )
                ) {
                    // The bullet and two tabs mark the first line of each item. Only later lines
                    // get the restLine indent, so the first line keeps the marker at the margin.
                    append("•\t\t")
                    append(message1)
                    // The newline splits the two items inside the same styled span. No newline
                    // follows message2, so no empty trailing line appears.
                    append("\n")
                    append("•\t\t")
                    append(message2)
                }
            }.let {
                StyledText(
                    text = it,
                    padding = messagePadding(),
                    style = sheetBodyStyle(bodyTextStyle())
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Restart is invoked before dismissal, so the caller's restart runs while the sheet is
            // still open.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = getStringOrEmpty(R.string.button_restart),
                onClick = {
                    onClickRestart()
                    onDismissRequest()
                }
            )

            Spacer(modifier = Modifier.height(12.dp))

            // This overrides the column's Start alignment for this button only.
            primaryThemeButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = getStringOrEmpty(R.string.button_close),
                onClick = { onDismissRequest() }
            )
        }
    }
}
