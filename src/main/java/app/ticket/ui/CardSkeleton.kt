/*
 * Draws a loading placeholder laid out like a ticket card. A rounded container holds a full-width
 * shimmer image area and, under it, a fixed-height text area with two shimmer bars.
 */
package app.ticket.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.shimmer.Shimmer
import ui.theme.LocalAppColors

@Composable
fun CardSkeleton() {
	// clip comes before background, so the container fill follows the 4dp rounded corners.
	Box(
		modifier = Modifier.clip(RoundedCornerShape(4.dp))
			.background(LocalAppColors.current.container)
			.fillMaxWidth()
			.pointerInput(Unit) {},
		contentAlignment = Alignment.TopStart,
	) {
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			// aspectRatio derives height from width, so a 360dp-wide card gets an image area about
			// 207dp tall.
			Shimmer(
				modifier = Modifier.fillMaxWidth().aspectRatio(1.7391304f),
			)
			// A height of 82dp minus 12dp padding on each side leaves 58dp of vertical space for
			// the two bars.
			Box(
				modifier = Modifier
					.height(82.dp)
					.padding(12.dp),
				contentAlignment = Alignment.Center,
			) {
				// The 36dp top bar and the 14dp bottom bar, aligned to opposite edges, fill 50dp
				// of the 58dp and leave an 8dp gap between them.
				Shimmer(
					modifier = Modifier
						.width(136.dp)
						.height(36.dp)
						.align(Alignment.TopStart),
				)
				Spacer(modifier = Modifier.height(8.dp))
				Shimmer(
					modifier = Modifier
						.width(72.dp)
						.height(14.dp)
						.align(Alignment.BottomStart),
				)
			}
		}
	}
}
