package app.ticket2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A recent klass's card as the home row calls it: its kind flags, progress percent and progress text. */
@Composable
fun QTicketsCard(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    thumbnail: String,
    progress: Int?,
    isPackage: Boolean,
    isPass: Boolean,
    isCourse: Boolean,
    progressDecimalRate: String,
    onClick: () -> Unit,
) = QTicketsCard(
    modifier = modifier,
    title = title,
    description = description,
    thumbnail = thumbnail,
    count = progress,
    isAvailable = isPackage,
    isFaded = isPass,
    isNew = isCourse,
    progress = progressDecimalRate,
    onClick = onClick,
)
