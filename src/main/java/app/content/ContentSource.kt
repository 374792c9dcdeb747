/*
 * Gives a flow of one DownloadItem by id, and its values may be null.
 */
package app.content

import app.download4.DownloadItem
import kotlinx.coroutines.flow.Flow

fun interface ContentSource {
    fun observeItem(id: String): Flow<DownloadItem?>
}
