/*
 * Contract pairing a suspending text load with a non-suspending handler for a KlassTicketToken.
 */
package app.remote3

import app.klass.model.KlassTicketToken

interface TextProvider {
    suspend fun loadText(): String

    fun handleRequest(token: KlassTicketToken)
}
