/*
 * Supplies a reusable Glide request transform that sets the noprofile drawable as the placeholder
 * shown while loading.
 */
package app.comment

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.melroren.qube.R

object PlaceholderTransform : (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {
    override fun invoke(it: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
        return it.placeholder(R.drawable.noprofile)
    }
}
