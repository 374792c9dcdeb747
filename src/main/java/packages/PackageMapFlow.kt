/*
 * Turns a flow of ordering DTO lists into a flow of maps from packageKey to ticketKeys, with one
 * map emitted per upstream list.
 */
package packages

import app.offline.dto.LocalPackageKlassTicketOrderDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PackageMapFlow(
    private val upstream: Flow<List<LocalPackageKlassTicketOrderDTO>>
) : Flow<Map<String, List<String>>> {
    override suspend fun collect(collector: FlowCollector<Map<String, List<String>>>) {
        upstream.collect(PackageMapCollector(collector))
    }

    class PackageMapCollector(
        private val downstream: FlowCollector<Map<String, List<String>>>
    ) : FlowCollector<List<LocalPackageKlassTicketOrderDTO>> {
        override suspend fun emit(value: List<LocalPackageKlassTicketOrderDTO>) {
            // A repeated packageKey keeps its first position but takes the later value:
            // [(a,[1]),(b,[2]),(a,[3])] gives {a=[3], b=[2]}.
            val map = LinkedHashMap<String, List<String>>()
            for (entry in value) {
                map[entry.packageKey] = entry.ticketKeys
            }
            this.downstream.emit(map)
        }
    }
}
