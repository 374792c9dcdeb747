/*
 * Wraps a flow of stored name sets and converts each emitted set to DownloadItem values, one
 * output set per input set, by handing the upstream flow a converting collector.
 */
package app.repository3

import app.config.DownloadItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockedPushTypesFlow(private val upstream: Flow<Set<String>>): Flow<Set<DownloadItem>> {
    class BlockedPushTypesFlowCollector(private val downstream: FlowCollector<Set<DownloadItem>>): FlowCollector<Set<String>> {
        override suspend fun emit(value: Set<String>) {
            // Unknown stored names are skipped
            downstream.emit(buildSet {
                value.forEach {
                    // Matching is exact and case-sensitive, so a name such as "admin_qna" is
                    // dropped, and repeated names collapse because the result is a set.
                    when (it) {
                        "ADMIN_QNA" -> add(DownloadItem.ADMIN_QNA)
                        "ADMIN_SHIPPING" -> add(DownloadItem.ADMIN_SHIPPING)
                        "ADMIN_TRANSACTION" -> add(DownloadItem.ADMIN_TRANSACTION)
                        "ADMIN_REVIEW" -> add(DownloadItem.ADMIN_REVIEW)
                    }
                }
            })
        }
    }

    /**
     * Each collect call starts its own collection of the upstream flow.
     */
    override suspend fun collect(collector: FlowCollector<Set<DownloadItem>>) {
        upstream.collect(BlockedPushTypesFlowCollector(collector))
    }
}
