/*
 * Holds a no-argument callback and runs it on each invoke.
 */
package app.callbacks2

import kotlin.jvm.internal.Lambda

class CallbackRunner(private val callback: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        callback()
    }

}
