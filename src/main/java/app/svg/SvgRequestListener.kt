package app.svg

import android.graphics.drawable.PictureDrawable

class SvgRequestListener : x6.g_2<Any> {
  override fun d(
    resource: Any?, model: Any, target: y6.e_2<Any>?, dataSource: f6.a_2, isFirstResource: Boolean
  ): Boolean {
    var pictureDrawable: PictureDrawable? = resource as PictureDrawable?
    if (target is y6.c_2<*>) {
      target as y6.c_2<*>
    }
    return false
  }

  override fun i(e: h6.s_2?, target: y6.e_2<Any>): Unit {
    // Load failures are only printed, a null exception prints nothing, and nothing is rethrown.
    e?.printStackTrace();
  }
}
