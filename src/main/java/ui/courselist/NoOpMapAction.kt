/*
 * Callback over a string-to-set map that ignores its argument entirely.
 */
package ui.courselist

object NoOpMapAction : (Map<String, Set<String>>) -> Unit {
    override fun invoke(ticketDownloadInfos: Map<String, Set<String>>) {}
}
