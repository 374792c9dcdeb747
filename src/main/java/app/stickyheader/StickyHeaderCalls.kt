package app.stickyheader

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/** The curriculum section's calls of the sticky-header list states. */
object ComingSoonContent {
    @Composable
    fun render(header: @Composable () -> Unit) = ComingSoonContent(header = header)
}

object LoadingIndicator {
    @Composable
    fun render(header: @Composable () -> Unit) = LoadingIndicator(header = header)
}

object ErrorContent {
    @Composable
    fun render(header: @Composable () -> Unit, onRetry: () -> Unit) =
        ErrorContent(header = header, onClickRetry = onRetry)
}

/** A curriculum item's card: its type badge on top, then title, duration, status chip and message. */
object LessonCard {
    @Composable
    fun render(
        modifier: Modifier = Modifier,
        typeBadgeText: String,
        title: String,
        duration: String,
        statusLabel: String?,
        isCompleted: Boolean,
        completeMessage: String?,
        onClick: (() -> Unit)?,
        enabled: Boolean,
    ) = LessonCard(
        modifier = modifier,
        title = typeBadgeText,
        subtitle = title,
        progress = duration,
        statusText = statusLabel,
        badgeEnabled = isCompleted,
        accessText = completeMessage,
        onClick = onClick,
        highlighted = enabled,
    )
}

@Composable
internal fun StyledText(
    text: String,
    color: Color,
    settings: TextStyle,
    maxLine: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) = app.richtext.StyledText(text = text, color = color, style = settings, maxLines = maxLine, overflow = overflow)

@Composable
internal fun DataCaseSection(message: String, buttonText: String? = null, onClickButton: () -> Unit = {}) =
    app.datacase.DataCaseSection(text = message, buttonText = buttonText, onClick = onClickButton)
