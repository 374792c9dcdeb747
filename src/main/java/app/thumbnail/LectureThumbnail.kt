package app.thumbnail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import lecture.LectureCard

/** A selectable lecture's cover, with the package label ([isLocked]) or the course label ([isNew]). */
@Composable
fun LectureThumbnail(modifier: Modifier, thumbnailImage: String, isLocked: Boolean, isNew: Boolean) =
    LectureCard(modifier = modifier, coverImageUrl = thumbnailImage, hasPackageLabel = isLocked, hasCourseLabel = isNew)
