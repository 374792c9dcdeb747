/*
 * Suspending GlideNode extension whose body delegates to the node's e0 member.
 */
package glide.painter

import com.bumptech.glide.integration.compose.GlideNode
import kotlinx.coroutines.CoroutineScope

internal suspend fun GlideNode.maybeAnimateCoroutine(scope: CoroutineScope) {
    this.e0.c()
}
