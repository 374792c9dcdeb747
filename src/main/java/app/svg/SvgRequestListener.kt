/*
 * Listens to Glide loads of PictureDrawable results. On success it changes nothing, and on failure
 * it prints the exception's stack trace when one is given.
 */
package app.svg

import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

class SvgRequestListener : RequestListener<PictureDrawable> {
  override fun onResourceReady(
    resource: PictureDrawable, model: Any, target: Target<PictureDrawable>?, dataSource: DataSource, isFirstResource: Boolean
  ): Boolean {
    var pictureDrawable: PictureDrawable? = resource as PictureDrawable?
    if (target is ImageViewTarget<*>) {
      target as ImageViewTarget<*>
    }
    // Returning false lets Glide go on to set the resource on the target itself.
    return false
  }

  override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<PictureDrawable>, isFirstResource: Boolean): Boolean {
    e?.printStackTrace();
    // Returning false leaves the failure to Glide's normal handling, such as the target's error
    // drawable.
    return false
  }
}
