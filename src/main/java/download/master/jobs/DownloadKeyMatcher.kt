/*
 * A predicate that matches a download item whose key equals the given target key.
 */
package download.master.jobs

import com.melroren.qube.player.download.master.DownloadItem

class DownloadKeyMatcher(val targetKey: String) : (DownloadItem) -> Boolean {
    override fun invoke(item: DownloadItem): Boolean {
        return item.key == targetKey
    }
}
