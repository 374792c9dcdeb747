/*
 * Holds a no-argument callback and runs it each time invoke is called.
 */
package app.callbacks2

import kotlin.jvm.internal.Lambda

class DelayedCallbackRunner(
    private val callback: () -> Unit,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        callback()
    }

}
