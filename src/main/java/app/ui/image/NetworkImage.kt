package app.ui.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.image.GlideImageForSvgOrNormal

/** An image loaded from [url] (bitmap or SVG), cropped to the modifier's bounds. */
@Composable
fun NetworkImage(modifier: Modifier = Modifier, url: String) =
    GlideImageForSvgOrNormal(modifier = modifier, source = url, contentScale = ContentScale.Crop)
