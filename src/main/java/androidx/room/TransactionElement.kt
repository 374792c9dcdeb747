/*
 * A coroutine context element keyed by its own companion object, so adding another instance to a
 * context replaces the earlier one.
 */
package androidx.room

import kotlin.coroutines.CoroutineContext

internal class g_2 : CoroutineContext.Element {

    companion object a_2 : CoroutineContext.Key<g_2>

    override val key: CoroutineContext.Key<*>
        get() = a_2

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(initial, this)
    }
}
