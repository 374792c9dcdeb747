package app.context

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

/** The first LifecycleOwner along the context's base contexts, or null. */
fun Context.findLifecycleOwner(): LifecycleOwner? {
    var current: Context? = this
    while (current != null && current !is LifecycleOwner) {
        val next = (current as? ContextWrapper)?.baseContext
        current = if (next == current) null else next
    }
    return current as? LifecycleOwner
}
