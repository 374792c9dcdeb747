/*
 * Supplies the minimum Version through one suspending call.
 */
package app.sync

import app.config.Version

interface VersionProvider {
    suspend fun getMinimumVersion(): Version
}
