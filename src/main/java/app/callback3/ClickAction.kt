/*
 * Binds a ticket to its handler, giving a no-argument callback.
 */
package app.callback3

import app.ticket5.KlassTicket

class ClickAction(
    val handler: (KlassTicket) -> Unit,
    val item: KlassTicket
) : () -> Unit {

    override fun invoke() {
        handler(item)
    }
}
