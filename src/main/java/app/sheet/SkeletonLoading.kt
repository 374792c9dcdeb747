/*
 * Draws a static loading placeholder for a sheet: a header row of three shimmer bars, then four
 * identical cards of two shimmer bars each, separated by 4dp gaps. Colors come from
 * NavigationBarPadding and the current theme. The outer background, and whether a left-edge line
 * is drawn, depend on the layout being at least large and in landscape. The caller's modifier only
 * reaches the outer Column.
 */
package app.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shimmer.Shimmer
import app.nav.NavigationBarPadding
import app.ui.util.isLandscape
import app.ui.util.isLayoutSizeAtLeastLarge
import app.ui.util.textUnitToDp
import ui.theme.ThemeDefaults

@Composable
fun SkeletonLoading(
	modifier: Modifier = Modifier
) {
	val topColor =
		NavigationBarPadding.n()
	// Read here in composition because the drawWithContent lambdas run in draw scope, which cannot
	// read ThemeDefaults.defaultTheme.current.
	val bottomColor =
		ThemeDefaults.defaultTheme.current.getGlow()
	val condition =
		isLayoutSizeAtLeastLarge() && isLandscape()
	// On large landscape layouts a 1dp line is drawn along the left edge
	val topBottomModifier =
		if (condition) modifier
			.background(NavigationBarPadding.j())
			.drawWithContent {
				// Content is drawn first so the rectangle lands on top of it; 1.dp.toPx() converts
				// at the current density, for example 2.5px at density 2.5.
				drawContent()
				drawRect(
					color = topColor,
					topLeft = Offset(0f, 0f),
					size = Size(1.dp.toPx(), size.height)
				)
			}
		else modifier
			.background(
				NavigationBarPadding.k())
	Column(
		modifier = topBottomModifier
	) {
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.wrapContentHeight()
				.background(NavigationBarPadding.l())
				.drawWithContent {
					drawContent()
					// The stroke is centered on y = size.height, so half of it extends below the
					// row's own bounds.
					drawLine(
						color = bottomColor,
						start = Offset(0f, size.height),
						end = Offset(size.width, size.height),
						strokeWidth = 1.dp.toPx()
					)
				}
		) {
			// If textUnitToDp turns 17sp into 17dp, the 12dp padding on both sides gives 17 + 24 =
			// 41dp, which matches the minimum; larger font scales grow the box past it.
			Box(
				modifier = Modifier
					.heightIn(min = 41.dp)
					.padding(12.dp)
			) {
				Shimmer(
					Modifier
						.size(textUnitToDp(52.sp), textUnitToDp(17.sp))
						.align(Alignment.Center),
				)
			}
			Box(
				modifier = Modifier
					.heightIn(min = 41.dp)
					.padding(12.dp)
			) {
				Shimmer(
					Modifier
						.size(textUnitToDp(32.sp), textUnitToDp(17.sp))
						.align(Alignment.Center),
				)
			}
			Box(
				modifier = Modifier
					.heightIn(min = 41.dp)
					.padding(12.dp)
			) {
				Shimmer(
					Modifier
						.size(textUnitToDp(52.sp), textUnitToDp(17.sp))
						.align(Alignment.Center),
				)
			}
		}
		Spacer(modifier = Modifier.height(4.dp))
		// Each card is 16dp of padding around 21 + 4 + 12 = 37dp of bars, so 69dp tall in all.
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.wrapContentHeight()
				.background(NavigationBarPadding.l())
				.padding(16.dp)
		) {
			Shimmer(
				Modifier.size(62.dp, 21.dp),
			)
			Spacer(modifier = Modifier.height(4.dp))
			Shimmer(
				Modifier.size(40.dp, 12.dp),
			)
		}
		Spacer(modifier = Modifier.height(4.dp))
		// alpha comes before background, so the card's fill fades along with its bars; the four
		// cards step down through 1, 0.75, 0.5 and 0.25.
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.wrapContentHeight()
				.alpha(0.75f)
				.background(NavigationBarPadding.l())
				.padding(16.dp)
		) {
			Shimmer(
				Modifier.size(62.dp, 21.dp),
			)
			Spacer(modifier = Modifier.height(4.dp))
			Shimmer(
				Modifier.size(40.dp, 12.dp),
			)
		}
		Spacer(modifier = Modifier.height(4.dp))
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.wrapContentHeight()
				.alpha(0.5f)
				.background(NavigationBarPadding.l())
				.padding(16.dp)
		) {
			Shimmer(
				Modifier.size(62.dp, 21.dp),
			)
			Spacer(modifier = Modifier.height(4.dp))
			Shimmer(
				Modifier.size(40.dp, 12.dp),
			)
		}
		Spacer(modifier = Modifier.height(4.dp))
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.wrapContentHeight()
				.alpha(0.25f)
				.background(NavigationBarPadding.l())
				.padding(16.dp)
		) {
			Shimmer(
				Modifier.size(62.dp, 21.dp),
			)
			Spacer(modifier = Modifier.height(4.dp))
			Shimmer(
				Modifier.size(40.dp, 12.dp),
			)
		}
	}
}
