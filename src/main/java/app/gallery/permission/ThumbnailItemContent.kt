/*
 * Renders one cell of a lazy image grid from a list of picker image models. Each cell is a square,
 * cropped Glide thumbnail that passes clicks to the item's own onClickImage handler. A tinted
 * overlay appears when the item is selected, and a numbered badge appears when it has an order.
 * The caller passes the grid item scope and an index, but only the index is read, to pick the
 * model from items.
 */
package app.gallery.permission

import androidx.compose.foundation.lazy.grid.LazyGridItemScope as a0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.imagepicker.ImagePickerUiState
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

class ThumbnailItemContent(val items: List<ImagePickerUiState.Success.ImageModel>) {
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    operator fun invoke(scope: a0_2, index: Int) {
        // The index must lie within items; an out-of-range index throws here rather than drawing
        // an empty cell.
        val item = items[index]
        // Box children draw in order, so the overlay covers the image and the badge sits above
        // both. aspectRatio(1f) keeps each cell square at whatever width the grid gives it.
        Box(
            modifier =
                Modifier.fillMaxSize().aspectRatio(1f).clickable(onClick = item.onClickImage),
            contentAlignment = Alignment.TopStart,
        ) {
            // Thumbnail
            GlideImage(
                model = item.url,
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )

            // Selection overlay
            if (item.isSelected) {
                // Primary colour at 60% alpha tints the thumbnail while leaving it visible
                // underneath.
                Box(
                    modifier =
                        Modifier.fillMaxSize().background(MaterialTheme.colors.primary.copy(0.6f))
                )
            }

            // Selection order badge
            item.order?.let {
                // The outer 8dp padding insets the 20dp badge from the top-end corner. The inner
                // 4dp padding leaves 12dp for the text; for example, order 3 shows "3".
                Text(
                    it.toString(),
                    modifier =
                        Modifier.padding(8.dp)
                            .size(20.dp)
                            .clip(RoundedCornerShape(10))
                            .background(MaterialTheme.colors.secondary)
                            .align(Alignment.TopEnd)
                            .padding(4.dp),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.caption,
                )
            }
        }
    }
}
