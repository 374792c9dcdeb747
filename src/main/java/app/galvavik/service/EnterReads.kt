package app.galvavik.service

import tenant.Tenant

// The klass-room opening reads the tenant's features under these names.

internal val Tenant.Feature.qnA: Boolean get() = useQnA

internal val Tenant.Feature.notice: Boolean get() = useAnnouncement
