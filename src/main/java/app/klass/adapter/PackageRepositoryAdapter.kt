/*
 * Adapts a TicketSource to the TicketDataPort interface by plain delegation.
 */
package app.klass.adapter

import app.bundle.PackageInfo2
import app.ticket.port.TicketDataPort
import remote.TicketSource

class PackageRepositoryAdapter(
    private val packageRepository: TicketSource
) : TicketDataPort {
    override suspend fun fetch(key: String, lessonKey: String): PackageInfo2 {
        // Keys pass through unchanged; source failures propagate.
        return packageRepository.fetchByKeyAndLesson(key, lessonKey)
    }
}
