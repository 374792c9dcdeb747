/*
 * Writes an SVG resource to a file by drawing it into a bitmap and handing that bitmap to Glide's
 * BitmapEncoder. encode renders the SVG to a Picture and draws it onto an ARGB_8888 bitmap of the
 * same width and height. It then wraps the bitmap as a BitmapResource tied to bitmapPool, and
 * fallbackEncoder writes it out.
 */
package app.svg

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.caverock.androidsvg.SVG

class SvgBitmapEncoder(arrayPool: ArrayPool, protected val bitmapPool: BitmapPool) : ResourceEncoder<SVG> {
  private val fallbackEncoder: BitmapEncoder = BitmapEncoder(arrayPool)

  override fun encode(data: Resource<SVG>, file: File, options: Options): Boolean {
    val picture = data.get().renderToPicture()
    // Rasterize the SVG picture so it can be written by the bitmap encoder
    val bitmap = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    picture.draw(canvas)

    val bitmapResource = BitmapResource.obtain(bitmap, bitmapPool)
    // BitmapResource.obtain returns null for a null bitmap; in that case nothing is written and
    // false is returned.
    return if (bitmapResource == null) {
      false
    } else fallbackEncoder.encode(bitmapResource, file, options)
  }

  override fun getEncodeStrategy(options: Options): EncodeStrategy {
    fallbackEncoder.javaClass
    // TRANSFORMED tells Glide that the file holds the rendered bitmap rather than the source data.
    return EncodeStrategy.TRANSFORMED
  }
}
