package app.events

import n4.h0_2

/**
 * Shared no-op block; invoking it leaves the receiver untouched.
 */
object EmptyBlock : (h0_2) -> Unit {
    override fun invoke(receiver: h0_2) {}
}
