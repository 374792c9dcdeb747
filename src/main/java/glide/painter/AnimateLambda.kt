/*
 * Callable that, when invoked, starts maybeAnimate for its node in the node's coroutine scope, but
 * only if the node still holds the request builder captured at construction.
 */
package glide.painter

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.GlideNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import util.Checks

internal class AnimateLambda(
    val node: GlideNode,
    val requestBuilder: RequestBuilder<Drawable>
) : () -> Unit {
    override fun invoke() {
        // Only start when the node still holds the same request.
        if (node.requestBuilder == requestBuilder) {
            Checks.require("", node.U == null)
            val scope = node.coroutineScope
            // Main.immediate runs the body at once when already on the main thread instead of
            // redispatching; the launched Job is stored in node.U.
            node.U = (scope + Dispatchers.Main.immediate).launch {
                node.maybeAnimate(requestBuilder)
            }
        }
    }
}
