package packagecontent

import app.ticket5.KlassTicket

/** A package's detail: its header and each of its klass tickets with the action of a tap on it. */
data class PackageDetailContent(
    val header: Header,
    val items: List<Pair<KlassTicket, () -> Unit>>,
) {
    data class Header(
        val title: String,
        val coverImage: String,
        val status: String,
    )
}
