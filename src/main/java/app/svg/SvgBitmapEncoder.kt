package app.svg

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File

class SvgBitmapEncoder(arrayPool: i6.b_2, protected val bitmapPool: i6.c_2) : f6.k_2<d7.h_2> {
  private val fallbackEncoder: o6.c_2 = o6.c_2(arrayPool)

  override fun e(data: h6.w_2<d7.h_2>, file: File, options: f6.h_2): Boolean {
    // The bitmap matches the picture's own width and height; the options do not rescale it.
    val picture = data.get().d()
    // Rasterize the SVG picture so it can be written by the bitmap encoder
    val bitmap = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    picture.draw(canvas)

    val bitmapResource = o6.e_2.e(bitmap, bitmapPool)
    // When no bitmap resource is returned, nothing is written and the encode reports false.
    return if (bitmapResource == null) {
      false
    } else fallbackEncoder.e(bitmapResource, file, options)
  }

  override fun g(options: f6.h_2): f6.c_2 {
    fallbackEncoder.javaClass
    // Always reports TRANSFORMED, whatever the options.
    return f6.c_2.TRANSFORMED
  }
}
