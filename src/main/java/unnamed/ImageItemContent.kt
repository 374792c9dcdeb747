/*
 * Draws one image tile of the row. A 72dp box holds a 64dp cropped image, loaded by Glide from the
 * source's URL at the bottom-start corner, and a 20dp delete icon at the top-end corner. The 8dp
 * difference lets the icon overlap the image's corner. Tapping the icon calls onDelete with that
 * image through DeleteImageAction.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.melroren.qube.R
import app.media.MediaSource

internal class ImageItemContent(
    val images: List<MediaSource>,
    val onDelete: (MediaSource) -> Unit,
) {

    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val image = images[index]
        Box(
            modifier = Modifier
                .size(72.dp),
        ) {
            GlideImage(
                model = image.getUrl(),
                contentDescription = "image",
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .clip(RoundedCornerShape(4.dp))
                    .size(64.dp),
                contentScale = ContentScale.Crop,
            )
            // The icon is drawn after the image, so it sits on top of it.
            Image(
                painter = painterResource(id = R.drawable.delete_20_gray),
                contentDescription = "camera",
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.TopEnd)
                    .clickable(onClick = DeleteImageAction(onDelete, image)),
            )
        }
    }
}
