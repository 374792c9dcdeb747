package app.common

import app.ticket5.PackageTicket
import app.galsano.TicketStatus
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseMyPackage
import liststatus.ListStatus

object TextStyleDefaults {
    /** The holder's package ticket; a status the app does not know reads as UNKNOWN. */
    fun toPackageItem(response: ResponseMyPackage): PackageTicket = PackageTicket(
        title = response.title,
        imageUrl = response.coverImage,
        status = TicketStatus.entries.firstOrNull { it.name == response.status } ?: TicketStatus.UNKNOWN,
        statusLabel = response.statusLabel,
        modifiedAt = response.modifiedAt,
        expiredAt = response.expiredAt,
        lastUseAt = response.lastUseAt,
        listStatus = ListStatus.valueOf(response.listStatus),
        transactionKey = response.transactionKey,
        packageKey = response.key,
    )
}
