package app.ui.thumbnail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/** The ticket card's call of the thumbnail: progress percent, kind flags, upcoming and active. */
@Composable
fun PassThumbnailCard(
    thumbnail: String,
    count: Int?,
    isAvailable: Boolean,
    isFaded: Boolean,
    isNew: Boolean,
    isFavorite: Boolean,
    isHighlighted: Boolean,
) = PassThumbnailCard(
    thumbnail = thumbnail,
    percent = count,
    isPackage = isAvailable,
    isPass = isFaded,
    isCourse = isNew,
    isUpcoming = isFavorite,
    isActive = isHighlighted,
)

/** A ticket's thumbnail image, loaded from its URL. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ThumbnailImage(
    thumbnail: String,
    contentDescription: String?,
    contentScale: ContentScale,
    modifier: Modifier = Modifier,
) = GlideImage(model = thumbnail, contentDescription = contentDescription, contentScale = contentScale, modifier = modifier)
