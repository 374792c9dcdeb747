/*
 * Shows a loaded curriculum as a lazy vertical list that mixes chapter rows, lesson placeholders
 * and lesson rows. Each row's composable is chosen by the runtime type of its item.
 */
package feature.curriculum

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.curriculum.CurriculumState
import app.lesson.model.ChapterUIModel
import app.lesson.model.LessonLoadingUIModel
import app.lesson.model.LessonUIModel
import app.curriculum.ui.ChapterItem
import app.curriculum.ui.LessonItem
import app.curriculum.ui.LessonPlaceholder

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun CurriculumList(
  modifier: Modifier,
  contentPadding: PaddingValues,
  uiState: CurriculumState.Success,
) {
  // The list is indexed directly, so the count and the key lookup below read the same snapshot of
  // items.
  val items = uiState.curriculumItems
  LazyColumn(
    modifier = modifier,
    contentPadding = contentPadding,
  ) {
    // Keys come from each item's itemKey and must be unique within the list, or LazyColumn throws.
    // Stable keys also let animateItemPlacement animate rows that move when chapters expand or
    // collapse.
    items(
      items.size,
      key = {
        val chapter = items[it]
        chapter.itemKey
      },
    ) { index ->
      when (val uiModel = items[index]) {
        is ChapterUIModel -> ChapterItem(
          chapterUIModel = uiModel,
          modifier = Modifier.animateItemPlacement().fillParentMaxWidth(1f),
        )
        is LessonLoadingUIModel -> LessonPlaceholder(modifier = Modifier.animateItemPlacement().fillParentMaxWidth(1f))
        is LessonUIModel -> LessonItem(
          lessonUIModel = uiModel,
          modifier = Modifier.animateItemPlacement().fillParentMaxWidth(1f),
        )
      }
    }
  }
}
