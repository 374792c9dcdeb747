package welletra.repository

import app.offline.dto.LocalCourseTicketDTO
import app.offline.dto.LocalPackageTicketDTO
import welletra.LocalCourseTicket

// The local ticket store writes a course ticket's row from these.

internal val LocalCourseTicket.klassList: List<String> get() = childKlassTicketKeys

internal val LocalCourseTicket.startDate get() = start

internal val LocalCourseTicket.endDate get() = end

internal val LocalPackageTicketDTO.packageTitle: String get() = title

internal val LocalCourseTicketDTO.courseTitle: String get() = title

internal val LocalCourseTicketDTO.klassList: List<String> get() = childKlassTicketKeys
