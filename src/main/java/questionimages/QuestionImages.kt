/*
 * Shows question images as a horizontal row of tappable thumbnails and opens the tapped one in an
 * image dialog. A tap stores the image in remembered state, that state alone decides whether the
 * dialog appears, and closing the dialog clears it.
 */
package questionimages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.media.MediaSource
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun QuestionImageRow(
  modifier: Modifier = Modifier,
  images: List<MediaSource>
) {
  // remember keeps the choice across recompositions but not across configuration changes.
  var selectedImage by remember { mutableStateOf<MediaSource?>(null) }
  LazyRow(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(8.dp)
  ) {
    // Each thumbnail is 82dp square, cropped to fill, and clipped by RoundedCornerShape(4), whose
    // corners are 4 percent of the side, about 3.3dp.
    items(
      count = images.size,
      itemContent = { index ->
        val image = images[index]

        GlideImage(
          modifier = Modifier
            .clip(RoundedCornerShape(4))
            .clickable(
              onClick = {
                selectedImage = image
              },
            )
            .size(82.dp),
          model = image.url,
          contentDescription = "Question Image",
          contentScale = ContentScale.Crop,
        )
      }
    )
  }

  if (selectedImage != null) {
    // A delegated var can't be smart-cast, hence the !! right after the null check.
    val imageUrl = selectedImage!!.url

    // Setting selectedImage to null in the trailing lambda removes the dialog on the next
    // composition.
    ui.imagedialog.ShowImage(imageUrl) {
      selectedImage = null
    }
  }

}
