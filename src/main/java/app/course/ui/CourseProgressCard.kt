/*
 * Shows a course card whose layout depends on screen orientation. In portrait, a full-width 16:9
 * image sits above the timeline entry. In landscape, an image capped at 200dp sits beside it. Both
 * branches pass the same arguments unchanged to CourseTimelineSectionEntry.
 */
package app.course.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.image.NetworkImage
import app.ui.util.isPortrait
import course.ui.state.ProgressState
import course.ui.state.ProgressUiModel

/**
 * The nullable progress, progressText and state values are passed through without defaulting or
 * validation here.
 */
@Composable
fun CourseProgressCard(
    imageUrl: String = "https://via.placeholder.com/150",
    startDate: String = "2025-01-01",
    endDate: String = "2025-12-31",
    title: String = "Kotlin Programming Basics",
    progress: Float? = 0.5f, // 예시로 50% 진행률 표시
    progressText: String? = "진도율 50%",
    state: ProgressUiModel? = ProgressUiModel(0.5f, "50%", "summary", null, ProgressState.IN_PROGRESS),
    isHighlighted: Boolean = false
) {
    // One modifier serves both the outer container and the timeline entry, so the entry also
    // requests fillMaxSize within its parent.
    val commonModifier = Modifier.fillMaxSize()

    // Any new parameter must be forwarded in both branches, because each branch builds its own
    // CourseTimelineSectionEntry call.
    if (isPortrait()) {
        // The background comes before the padding, so the color fills the inset area. The two
        // padding calls stack to 16dp on the sides and top and 24dp at the bottom.
        Column(
            modifier = commonModifier
                .background(NavigationBarPadding.backgroundColor())
                .padding(16.dp)
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Clipping before the background draws the placeholder color with rounded corners. The
            // height follows from the width, so a 320dp-wide image is 180dp tall.
            NetworkImage(
                modifier = Modifier
                    .clip(CornerShapes.rounded(8f))
                    .background(NavigationBarPadding.imagePlaceholderColor())
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f),
                url = imageUrl
            )

            CourseTimelineSectionEntry(
                modifier = commonModifier,
                startDate = startDate,
                endDate = endDate,
                progress = progress,
                progressText = progressText,
                title = title,
                state = state,
                isHighlighted = isHighlighted
            )
        }
    } else {
        // Landscape uses uniform 16dp padding with no extra bottom inset, and centers the image
        // and the entry vertically.
        Row(
            modifier = commonModifier
                .background(NavigationBarPadding.backgroundColor())
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 200dp width cap, combined with 16:9, limits the image height to 112.5dp.
            NetworkImage(
                modifier = Modifier
                    .widthIn(max = 200.dp)
                    .clip(CornerShapes.rounded(8f))
                    .background(NavigationBarPadding.imagePlaceholderColor())
                    .aspectRatio(16f / 9f),
                url = imageUrl
            )

            CourseTimelineSectionEntry(
                modifier = commonModifier,
                startDate = startDate,
                endDate = endDate,
                progress = progress,
                progressText = progressText,
                title = title,
                state = state,
                isHighlighted = isHighlighted
            )
        }
    }
}
