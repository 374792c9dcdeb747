package app.error

import app.error4.AppException

/**
 * The tenant could not be fetched and stored; code tells which sync step failed.
 */
class TenantSyncException(val code: Int) : AppException()
