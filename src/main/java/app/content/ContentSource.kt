package app.content

import app.download4.DownloadItem
import i20.g_2

fun interface ContentSource {
    /**
     * The item type is nullable, so the observed value may be null.
     */
    fun observeItem(id: String): g_2<DownloadItem?>
}
