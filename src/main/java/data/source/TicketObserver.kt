/*
 * Exposes a Flow of Tenant values in which null may be emitted.
 */
package data.source

import kotlinx.coroutines.flow.Flow
import tenant.Tenant

interface TicketObserver {
    fun observe(): Flow<Tenant?>
}
