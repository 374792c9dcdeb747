package welletra.repository

import app.offline.dto.LocalGalsaNoDTO
import app.offline.dto.LocalPackageTicketDTO
import welletra.LocalGalsaNo

// The local ticket store writes a course ticket's row from these.

internal val LocalGalsaNo.klassList: List<String> get() = childKlassTicketKeys

internal val LocalGalsaNo.startDate get() = start

internal val LocalGalsaNo.endDate get() = end

internal val LocalPackageTicketDTO.packageTitle: String get() = title

internal val LocalGalsaNoDTO.courseTitle: String get() = title

internal val LocalGalsaNoDTO.klassList: List<String> get() = childKlassTicketKeys
