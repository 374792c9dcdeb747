package app.ui.packagedetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ticket5.KlassTicket
import app.ticketmapper.toTicketCardUiModel
import packagecontent.PackageDetailContent
import ui.theme.TextStyleDefaults

/** A package's klass ticket with the action of a tap on it, as the package grid holds it. */
val Pair<KlassTicket, () -> Unit>.onClick: () -> Unit get() = second

/** A klass ticket of the package grid, drawn as the ticket list's card. */
@Composable
fun ContentCard(modifier: Modifier = Modifier, item: Pair<KlassTicket, () -> Unit>, onClick: () -> Unit = item.onClick) =
    ContentCard(modifier = modifier, content = item.first.toTicketCardUiModel(onClick), onClick = onClick)

/** The header's image: the package's cover. */
val PackageDetailContent.Header.thumbnail: String get() = coverImage

/** The header's text under the title: the package's status. */
val PackageDetailContent.Header.description: String get() = status

val TextStyle.titleStyle: TextStyle get() = TextStyleDefaults.titleStyle(this)

val TextStyle.bodyStyle: TextStyle get() = TextStyleDefaults.bodyStyle(this)
