/*
 * Shows a splash logo that slides up and fades in once an image is ready, then reports when the
 * fade has ended. A LaunchedEffect keyed on logo loads the image with Glide on the IO dispatcher.
 * With no logo it loads a built-in horizontal drawable picked by PlayerDefaults.defaultPlayer.
 * Otherwise it loads the dark or light URL by system theme, and rasterises a PictureDrawable when
 * the URL path ends in ".svg". The first composition with a non-null bitmap sets isLoaded, which
 * drives both animations.
 */
package app.intro.ui2

import android.graphics.Bitmap
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import announcement.ui.TenantLogo
import app.player.DefaultPlayer
import app.player.PlayerDefaults
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.melroren.qube.R
import io.sentry.Sentry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.core.graphics.drawable.toBitmap
import app.svg.SvgRequestListener

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SplashIcon(
    modifier: Modifier,
    logo: TenantLogo?,
    onAnimationFinished: () -> Unit
) {
    val context = LocalContext.current
    // Becomes true after the bitmap is first composed or when a logo load throws. Both animations
    // then head to their end values.
    val isLoaded = remember { mutableStateOf(false) }

    val isNight = isSystemInDarkTheme()

    // Written from IO coroutines and read during composition to decide whether anything is drawn.
    val bitmap: MutableState<Bitmap?> = remember { mutableStateOf(null) }

    val offsetY: Dp by animateDpAsState(
        targetValue = if (isLoaded.value) 0.dp else 40.dp,
        animationSpec = tween(
            durationMillis = 1000,
            delayMillis = 0,
            easing = FastOutSlowInEasing
        ), label = ""
    )
    // The fade takes 2000ms, twice the 1000ms slide, so finishedListener fires after the slide has
    // already settled.
    val alpha: Float by animateFloatAsState(
        targetValue = if (isLoaded.value) 1f else 0f,
        animationSpec = tween(
            durationMillis = 2000,
            delayMillis = 0,
            easing = FastOutSlowInEasing
        ),
        label = "",
        finishedListener = {
            onAnimationFinished.invoke()
        }
    )

    // Keyed only on logo, so a new logo restarts the load but a theme change alone does not.
    LaunchedEffect(logo) {
        if (logo == null) {
            launch(Dispatchers.IO) {
                // submit().get() blocks until Glide finishes, which is why every load runs on
                // Dispatchers.IO.
                bitmap.value = Glide.with(context)
                    .asBitmap()
                    .load(
                        when (PlayerDefaults.defaultPlayer) {
                            DefaultPlayer.PLAYER -> R.drawable.ic_logo_horizontal_player
                            DefaultPlayer.ADMIN -> R.drawable.ic_logo_horizontal_admin
                        }
                    )
                    .submit().get()
            }
        } else {
            // SVG logos are loaded as pictures and converted to a bitmap
            if (Uri.parse(
                    if (isNight) logo.darkIconUrl else logo.lightIconUrl
                )?.path?.endsWith(".svg") == true
            ) {
                // The test reads the Uri path, so a URL like .../logo.svg?v=2 still counts as SVG
                // because the query is not part of the path.
                launch(Dispatchers.IO) {
                    try {
                        val drawable = Glide.with(context)
                            .`as`(PictureDrawable::class.java)
                            .load(if (isNight) logo.darkIconUrl else logo.lightIconUrl)
                            .listener(SvgRequestListener())
                            .submit().get()
                        // Converting the PictureDrawable to a Bitmap lets SVG and raster logos
                        // share the same bitmap state and GlideImage call.
                        bitmap.value = drawable.toBitmap()
                    } catch (e: Exception) {
                        Sentry.captureException(e)
                        // The bitmap stays null here, so no image is drawn. The fade still runs,
                        // though, so onAnimationFinished is still called.
                        isLoaded.value = true
                    }
                }
            } else {
                launch(Dispatchers.IO) {
                    try {
                        bitmap.value = Glide.with(context)
                            .asBitmap()
                            .load(if (isNight) logo.darkIconUrl else logo.lightIconUrl)
                            .submit().get()
                    } catch (e: Exception) {
                        Sentry.captureException(e)
                        isLoaded.value = true
                    }
                }
            }
        }
    }

    // Nothing is composed until a bitmap exists.
    if (bitmap.value != null) {
        Box(
            modifier = modifier
        ) {
            GlideImage(
                model = bitmap.value,
                contentDescription = "Qube Logo",
                modifier = Modifier
                    .offset(y = offsetY)
                    .align(Alignment.Center)
                    .alpha(alpha)
                    .size(32.dp)
            )
        }
        // SideEffect runs after this composition is applied. The image first appears at 40dp
        // offset and alpha 0, and setting isLoaded then animates it into place.
        SideEffect {
            isLoaded.value = true
        }
    }
}
