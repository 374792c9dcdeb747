/*
 * Shows the current classroom page beneath an overlaid header made of an optional top bar and the
 * tab menu. The header's measured height becomes the page's top padding, so the page starts below
 * it. A nested-scroll listener on the page sets isHeaderHidden from the direction of scroll the
 * page consumed, and the header's alpha animates toward 0 or 1 to match. Large landscape layouts
 * also get a 1dp line along the left edge.
 */
package app.sheet

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.classroom.ClassroomPage
import app.classroom.LocalClassroomStateHolder
import app.classroom.ui.ClassroomTabMenu
import app.classroom.ui.ClassroomTopBar
import app.ui.unit.pxToDp
import app.ui.util.isLandscape
import app.ui.util.isLayoutSizeAtLeastLarge
import app.ui.util.isLayoutSizeCompact
import galvavik.notice.NoticeScreen
import feature.curriculum.CurriculumScreen
import question.create.QuestionCreateScreen
import ui.theme.LocalThemeColors
import ui.theme.largeScreenSheetColor
import ui.theme.shadowColor
import ui.theme.sheetColor
import ui.theme.tabMenuColor

@Composable
fun SheetContent(
	modifier: Modifier,
) {
	val defaultSheetColor = shadowColor()
	val surfaceColor = LocalThemeColors.current.surface
	
	val classroomState = LocalClassroomStateHolder.current
	
	// Starts at 1x1 px until the header's first measurement arrives through onSizeChanged, which
	// then recomposes with the real padding.
	var headerSize by remember { mutableStateOf(IntSize(1, 1)) }
	var isHeaderHidden by remember { mutableStateOf(false) }
	
	// Only opacity changes, so a hidden header keeps its size and the page keeps its full top
	// padding.
	val headerAlpha by animateFloatAsState(if (isHeaderHidden) 0f else 1f, label = "")
	
	// 화면 콘텐츠는 헤더 높이만큼 위쪽 여백을 둔다.
	val contentPadding = PaddingValues(top = pxToDp(headerSize.height))
	
	var boxModifier = modifier
	// Outside large landscape layouts the caller's modifier is used unchanged.
	if (isLandscape() && isLayoutSizeAtLeastLarge()) {
		// 왼쪽에 1dp 너비의 테두리를 그린다.
		boxModifier = modifier.drawWithContent {
			// Content is drawn first so the border line lands on top of it.
			drawContent()
			drawRect(
				color = defaultSheetColor,
				topLeft = Offset(0f, 0f),
				size = Size(1.dp.toPx(), size.height)
			)
		}
	}
	
	Box(modifier = boxModifier) {
		val curriculumScreenModifier = Modifier
			.fillMaxWidth()
			.background(
				if (isLandscape() && isLayoutSizeAtLeastLarge()) largeScreenSheetColor()
				else sheetColor()
			)
			.nestedScroll(
				object : NestedScrollConnection {
					override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
						// Moves of 5 px or less either way leave the state as it is, so small
						// jitters don't toggle it; e.g. consumed.y = 3 changes nothing, -12 hides
						// the header.
						if (consumed.y > 5) {
							// 콘텐츠가 아래로 스크롤되면 헤더를 보여준다.
							isHeaderHidden = false
						} else if (consumed.y < -5) {
							// 콘텐츠가 위로 스크롤되면 헤더를 숨긴다.
							isHeaderHidden = true
						}
						
						// Consumes none of the leftover scroll, so this only observes and parents
						// still receive the full available amount.
						return Offset.Zero
					}
				}
			)
		
		// Reading the state value recomposes on page change; any page other than these two shows
		// NoticeScreen, and all three share the same modifier and padding.
		when (classroomState.currentPage.value) {
			ClassroomPage.CurriculumPage -> CurriculumScreen(curriculumScreenModifier, contentPadding)
			ClassroomPage.QuestionsPage -> QuestionCreateScreen(curriculumScreenModifier, contentPadding)
			else -> NoticeScreen(curriculumScreenModifier, contentPadding)
		}
		
		// Declared after the page inside the Box, so it draws over the page content.
		Column(
			modifier = Modifier
				.align(Alignment.TopStart)
				.onSizeChanged { headerSize = it }
				.alpha(headerAlpha)
		) {
			// The top bar appears only in compact layouts, so the header height, and with it the
			// padding, depends on layout size.
			if (isLayoutSizeCompact()) {
				ClassroomTopBar(Modifier.fillMaxWidth())
			}
			
			val tabMenuModifier = Modifier
				.fillMaxWidth()
				.wrapContentHeight()
				.background(tabMenuColor())
			
			ClassroomTabMenu(
				modifier = tabMenuModifier.drawWithContent {
					drawContent()
					// 아래쪽에 1dp 두께의 구분선을 그린다.
					drawLine(
						color = surfaceColor,
						start = Offset(0f, size.height),
						end = Offset(size.width, size.height),
						strokeWidth = 1.dp.toPx()
					)
				}
			)
		}
	}
}
