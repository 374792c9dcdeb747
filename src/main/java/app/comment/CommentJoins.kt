package app.comment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.util.debounceClickable as debouncedClick

// The comment row and editor name the kit's click, text field and buttons in their own words.

fun Modifier.debounceClickable(onClick: () -> Unit): Modifier = debouncedClick(onClick = onClick)

@Composable
fun QMultiLineTextField(
    modifier: Modifier,
    contents: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    maxLength: Int,
    enabled: Boolean,
    maxLines: Int,
) = qube.textfield.QMultiLineTextField(
    modifier = modifier,
    value = if (maxLength > 0) contents.take(maxLength) else contents,
    onValueChange = { onValueChange(if (maxLength > 0) it.take(maxLength) else it) },
    placeHolder = placeholder,
    enabled = enabled,
    maxLines = maxLines,
)

fun androidx.activity.OnBackPressedDispatcher.handleBack() = onBackPressed()

/** The comment list's header: "댓글" and how many there are. */
@Composable
fun CommentCount(commentCount: String) = CommentHeader(commentCount)
