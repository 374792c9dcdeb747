/*
 * A shared no-op h0_2 block that leaves every navigation option at its default.
 */
package app.events

import androidx.navigation.NavOptionsBuilder as h0_2

object EmptyBlock : (h0_2) -> Unit {
    override fun invoke(receiver: h0_2) {}
}
