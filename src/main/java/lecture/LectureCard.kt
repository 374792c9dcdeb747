/*
 * Draws a lecture cover image clipped to rounded corners, with optional package and course chips
 * over its top-start corner. The caller's modifier sets the card's size; the image fills that box.
 */
package lecture

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import design.chip.primaryChip
import design.image.NetworkImage
import design.modifier.testTag

@Composable
fun LectureCard(
    modifier: Modifier,
    coverImageUrl: String,
    hasPackageLabel: Boolean,
    hasCourseLabel: Boolean
) {
    // RoundedCornerShape(4) takes a percent, so a 200dp by 100dp card gets a 4dp corner radius;
    // clipping the Box also trims the image.
    Box(
        modifier = modifier.clip(RoundedCornerShape(4))
    ) {
        // Crop scales the image to cover the whole box and cuts off whatever overflows.
        NetworkImage(
            modifier = Modifier.testTag("lecture_card_thumbnail").fillMaxSize(),
            imageUrl = coverImageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
        if (hasPackageLabel) {
            primaryChip(
                modifier = Modifier
                    .testTag("lecture_card_package_label")
                    .align(Alignment.TopStart)
                    .padding(5.dp, 5.dp),
                text = "패키지"
            )
        }
        // This chip has the same alignment and padding as the package chip, so with both flags
        // true it is drawn in the same spot, on top.
        if (hasCourseLabel) {
            primaryChip(
                modifier = Modifier
                    .testTag("lecture_card_course_label")
                    .align(Alignment.TopStart)
                    .padding(5.dp, 5.dp),
                text = "코스"
            )
        }
    }
}
