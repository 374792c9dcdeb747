package com.melroren.qube.ticket

import tenant.Tenant

/** The tenant sells courses, so the tickets screen shows the course tab. */
internal val Tenant.Feature.isCourseEnabled: Boolean get() = useCourse
