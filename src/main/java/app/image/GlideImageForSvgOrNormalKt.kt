/*
 * Loads an image from a source string into a Bitmap off the main thread and shows it through
 * Glide's Compose image. An effect keyed on the source picks a decoding path from the URI path
 * suffix. SVG sources are decoded to a PictureDrawable and then rasterised, while other sources
 * load straight as a Bitmap. The result goes into remembered state, so GlideImage recomposes with
 * it and shows a null model until then.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap

import app.svg.SvgRequestListener

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

import io.sentry.Sentry

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Glide图片组件
 *
 * 支持普通bitmap和SVG格式图片的统一加载与展示。通过URI路径后缀自动识别SVG格式，
 * 并采用不同解码策略。
 *
 * 主要功能：
 * 1. 自动识别并处理SVG和普通bitmap格式图片
 * 2. 在IO线程异步加载图片
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GlideImageForSvgOrNormal(
    modifier: Modifier = Modifier,
    source: String,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    alignment: Alignment = Alignment.Center,
    contentDescription: String? = null,
    colorFilter: ColorFilter? = null,
    transform: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it }
) {
    val context = LocalContext.current
    // remember has no key, so this survives source changes and the old image stays until the new
    // load replaces it.
    var bitmap by remember { mutableStateOf<Bitmap?>(null) }

    /**
     * 异步加载图片
     * 根据URI后缀判断图片格式，采用不同处理策略：
     * - SVG: 使用PictureDrawable渲染矢量图后转为Bitmap
     * - 普通图片: 直接加载为Bitmap
     */
    LaunchedEffect(source) {
        // Only the path is checked, so "a.svg?x=1" counts as SVG. The match is case-sensitive, so
        // ".SVG" takes the bitmap branch.
        val isSvg = Uri.parse(source).path?.endsWith(".svg") == true
        // submit().get() blocks, so loading runs on the IO dispatcher.
        launch(Dispatchers.IO) {
            try {
                if (isSvg) {
                    val drawable = Glide.with(context)
                        .`as`(PictureDrawable::class.java)
                        .load(source)
                        .listener(SvgRequestListener())
                        .submit()
                        .get()
                    // With no size given, toBitmap uses the drawable's intrinsic size.
                    bitmap = drawable.toBitmap()
                } else {
                    bitmap = Glide.with(context)
                        .asBitmap()
                        .load(source)
                        .submit()
                        .get()
                }
            } catch (e: Exception) {
                // Errors are reported and swallowed, leaving the bitmap unchanged.
                Sentry.captureException(e)
            }
        }
    }

    // transform applies to this request for the already decoded bitmap, not to the loading above.
    GlideImage(
        model = bitmap,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        requestBuilderTransform = transform
    )
}
