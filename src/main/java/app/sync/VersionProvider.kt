package app.sync

import app.config.VersionInfo

interface VersionProvider {
    /**
     * The return type is not nullable, so callers need no null check.
     */
    suspend fun getMinimumVersion(): VersionInfo
}
