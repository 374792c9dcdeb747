/*
 * Builds a scrolling lesson list inside one LazyColumn: a header that scrolls away, a block that
 * pins to the top once reached, then one card per curriculum item in list order.
 */
package app.stickyheader

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.course.curriculum.CourseCurriculumItemUiModel

object StickyHeaderList {
    /**
     * The opt-in is needed because stickyHeader is an experimental Compose foundation API.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun showList(
        header: @Composable () -> Unit,
        stickyHeaderContent: @Composable () -> Unit,
        courseItems: List<CourseCurriculumItemUiModel>,
    ) {
        LazyColumn {
            item {
                header()
            }

            stickyHeader {
                stickyHeaderContent()
                // This spacer is inside the sticky item, so its 4 dp gap stays pinned along with
                // the content.
                Spacer(modifier = Modifier.height(4.dp))
            }

            items(
                count = courseItems.size
            ) { index ->
                val item = courseItems[index]
                // Each card has its own 4 dp gap above it, so the first card starts 8 dp below the
                // sticky content.
                Spacer(modifier = Modifier.height(4.dp))
                // When progressLabel is null, the status label is null and isCompleted is false.
                LessonCard.render(
                    modifier = Modifier.fillMaxWidth(),
                    typeBadgeText = item.typeLabel,
                    title = item.title,
                    duration = item.progressText,
                    statusLabel = item.progressLabel?.label,
                    isCompleted = item.progressLabel?.enabled ?: false,
                    completeMessage = item.supportMessage,
                    onClick = item.onClick,
                    enabled = item.enabled
                )
            }

        }
    }
}
