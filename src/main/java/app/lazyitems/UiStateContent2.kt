package app.lazyitems

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.course.ui2.CourseCard
import app.course.ui2.KlassCard
import app.course.ui2.PackageCard
import app.offline.state.UiState
import ui.courselist.ExpandableCourseUiModel
import ui.courselist.ExpandableKlassUiModel
import ui.courselist.ExpandablePackageUiModel

/**
 * The offline downloads as package, course and klass cards; [scrollIndex] is the height in pixels of the toolbar
 * that overlays the top of the list.
 */
@Composable
fun UiStateContent2(modifier: Modifier, state: UiState.Content, listState: LazyListState, scrollIndex: Int) {
    val top = with(LocalDensity.current) { scrollIndex.toDp() }
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(top = top, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(state.products.size, key = ItemKeyProvider(state.products), contentType = ItemContentTypeProvider(state.products)) {
            when (val product = state.products[it]) {
                is ExpandablePackageUiModel -> PackageCard(packageCardUiModel = product, isExpanded = product.isExpanded,
                    onClick = product.onRequestExpandChange, onClickVideo = state.onClick)
                is ExpandableCourseUiModel -> CourseCard(courseCardUiModel = product, visible = product.isExpanded,
                    onClick = product.onRequestExpandChange, onClickVideo = state.onClick)
                is ExpandableKlassUiModel -> KlassCard(klassCardUiModel = product, visible = product.isExpanded,
                    onClick = product.onRequestExpandChange, onClickVideo = state.onClick)
            }
        }
    }
}
