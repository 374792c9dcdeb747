/*
 * Locally stored klass ticket for one account. The nullable packageKey and courseTicketKey link it
 * to a package or course, and its state comes as a raw value plus a label.
 */
package app.offline.dto

data class LocalKlassTicketDTO(
    @JvmField val klassId: Long,
    @JvmField val klassTitle: String,
    @JvmField val klassThumbnail: String,
    @JvmField val klassTicketKey: String,
    @JvmField val klassTicketState: String,
    @JvmField val klassTicketStateLabel: String,
    @JvmField val packageKey: String?,
    @JvmField val courseTicketKey: String?,
    @JvmField val accountKey: String,
    @JvmField val isPass: Boolean,
) {
}
