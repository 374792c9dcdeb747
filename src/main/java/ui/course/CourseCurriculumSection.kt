/*
 * Chooses what the course curriculum section shows from a CurriculumState: the loaded items in a
 * sticky-header list, a coming-soon view, a loading indicator, or an error view with retry.
 */
package ui.course

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.course.curriculum.CurriculumState
import app.stickyheader.ComingSoonContent
import app.stickyheader.ErrorContent
import app.stickyheader.LoadingIndicator
import app.stickyheader.StickyHeaderList

@Composable
fun CourseCurriculumSection(
    modifier: Modifier = Modifier,
    courseCurriculumUiState: CurriculumState,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit = {}
) {
    when (courseCurriculumUiState) {
        is CurriculumState.Success -> {
            // Only Success passes header and content separately, as the list header and its sticky
            // part; the other states merge both into one lambda, header first.
            StickyHeaderList.showList(
                header = header,
                stickyHeaderContent = content,
                courseItems = courseCurriculumUiState.items
            )
        }

        CurriculumState.Empty -> {
            ComingSoonContent.render(
                header = { header(); content() }
            )
        }

        CurriculumState.Loading -> {
            LoadingIndicator.render(
                header = { header(); content() }
            )
        }

        is CurriculumState.Error -> {
            // The retry callback comes from the Error state itself.
            ErrorContent.render(
                header = { header(); content() },
                onRetry = courseCurriculumUiState.onClickRetry
            )
        }
    }
}
