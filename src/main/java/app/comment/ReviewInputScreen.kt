/*
 * Renders a comment input row with an optional avatar, a text field of up to five lines, and
 * action buttons chosen by mode flags. The caller owns the text through value and onValueChange,
 * and this function keeps only whether the field has focus. isEdit shows the avatar and a register
 * button, which appears only once the field is focused or holds text. isUpdateMode adds cancel and
 * save buttons, and save calls the same onClickRegister callback. isReviewEditable enables or
 * disables the field and every button together.
 */
package app.comment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import app.ui.button.labeledButton
import app.ui.button.secondaryLabeledButton
import qube.textfield.QMultiLineTextField
import app.ui.theme.lineColor
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun showReviewInput(
    modifier: Modifier,
    value: String,
    isReviewEditable: Boolean,
    onValueChange: (String) -> Unit,
    onClickUpdateModelCancel: () -> Unit,
    onClickRegister: () -> Unit,
    avatarUrl: String?,
    isEdit: Boolean,
    isUpdateMode: Boolean,
    editorFocusRequester: FocusRequester
) {
    // Local focus flag, set by onFocusChanged on the text field; it only gates the register
    // button, and it resets if this composable leaves the composition.
    var isFocused by remember { mutableStateOf(false) }
    val color = lineColor()
    Row(
        modifier = modifier
            .drawBehind {
                // Draws a 1 dp divider along the top edge only, from x 0 to the full width at y 0,
                // behind the padded content.
                drawLine(
                    color = color,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    strokeWidth = 1.dp.toPx()
                )
            }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)

    ) {
        // In edit mode a 32 dp avatar is loaded from avatarUrl, with PlaceholderTransform
        // supplying the image shown while loading.
        if (isEdit) {
            GlideImage(
                model = avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp),
                requestBuilderTransform = PlaceholderTransform
            )
        }
        // Weight 1 makes the field take the row width left over after the avatar and buttons; the
        // focus requester lets the caller move focus into the editor.
        QMultiLineTextField(
            modifier = Modifier
                .weight(1f)
                .onFocusChanged { isFocused = it.isFocused }
                .focusRequester(editorFocusRequester),
            contents = value,
            onValueChange = onValueChange,
            placeholder = "댓글을 작성해보세요.",
            maxLength = 0,
            enabled = isReviewEditable,
            maxLines = 5
        )

        if (isEdit) {
            // Example: an empty, unfocused field hides register; tapping the field or typing one
            // character shows it, and it stays while text remains even after focus leaves.
            if (isFocused || value.isNotEmpty()) labeledButton(
                text = "등록",
                onClick = onClickRegister,
                isEnabled = isReviewEditable
            )
        }
        // Checked independently of isEdit, so when both flags are true the row shows register,
        // cancel and save together, with register and save both calling onClickRegister.
        if (isUpdateMode) {
            secondaryLabeledButton(
                text = "취소",
                onClick = onClickUpdateModelCancel,
                isEnabled = isReviewEditable
            )
            labeledButton(
                text = "저장",
                onClick = onClickRegister,
                isEnabled = isReviewEditable
            )
        }
    }
}
