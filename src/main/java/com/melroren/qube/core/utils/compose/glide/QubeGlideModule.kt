/*
 * Teaches Glide to load SVG. An appended decoder turns input streams into SVG objects, a
 * transcoder turns those into PictureDrawables for display, and an encoder built on Glide's array
 * and bitmap pools handles SVG resources.
 */
package com.melroren.qube.core.utils.compose.glide

import android.content.Context
import android.graphics.drawable.PictureDrawable
import app.graphics.PictureDrawableTranscoder
import app.svg.SvgBitmapEncoder
import app.svg.SvgDecoder
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.caverock.androidsvg.SVG as h_2
import java.io.InputStream
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.module.AppGlideModule as a_2

internal open class QubeGlideModule : a_2() {

  /**
   * Marked final so that subclasses of this open module cannot change the registrations.
   */
  final override fun registerComponents(
    context: Context, glide: Glide, registry: Registry
  ) {
    registry
      .register(
        h_2::class.java,
        PictureDrawable::class.java,
        PictureDrawableTranscoder()
      )
    registry
      .register(
        h_2::class.java,
        SvgBitmapEncoder(
          arrayPool = glide.arrayPool,
          bitmapPool = glide.bitmapPool,
        )
      )
    registry
      .append("legacy_append", InputStream::class.java, h_2::class.java, SvgDecoder() as ResourceDecoder<InputStream, h_2>)
  }

}
