package packagedetail.viewmodel

import app.bundle.PackageInfo2
import app.ticket5.KlassTicket

internal val PackageInfo2.tickets: List<KlassTicket> get() = klassTickets

internal val KlassTicket.statusText: String get() = statusLabel

/** An active ticket shows how long it has left ("3일 남음", "오늘 자정 만료", a date), else its status label. */
internal fun KlassTicket.activeStatusText(): String = remainingLabel().ifEmpty { statusLabel }
