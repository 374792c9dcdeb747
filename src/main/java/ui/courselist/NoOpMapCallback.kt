/*
 * Map callback that ignores its argument; the offline constructors and create pass it.
 */
package ui.courselist

object NoOpMapCallback : (Map<String, Set<String>>) -> Unit {
    override fun invoke(ticketDownloadInfos: Map<String, Set<String>>) {}
}
