/*
 * Downloads a notice attachment through the shared file downloader, passing the id, the current
 * tenant's display name and the URL.
 */
package notice

import app.fetch2.StringPairFetcher
import filedownloader.SharedFileDownloaderImpl
import tenant.logic.GetCurrentTenantLogic

class BoardAttachmentDownloadService(
    private val tenantLogic: GetCurrentTenantLogic,
    private val downloader: SharedFileDownloaderImpl,
) : StringPairFetcher {
    override suspend fun downloadAttachmentFromKlassNotice(
        id: String,
        url: String
    ): String {
        // The tenant is looked up on every call, not cached.
        return downloader.loadPackage(id, tenantLogic.getCurrentTenant().displayName, url)
    }
}
