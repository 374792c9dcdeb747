package lecture

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A lecture's cover with the package label ([isEnabled]) or the course label ([isProgress]) ([LectureCard]). */
@Composable
fun ThumbnailCard(modifier: Modifier, coverImageUrl: String, isEnabled: Boolean, isProgress: Boolean) =
    LectureCard(modifier = modifier, coverImageUrl = coverImageUrl, hasPackageLabel = isEnabled, hasCourseLabel = isProgress)
