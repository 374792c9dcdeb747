/*
 * Holds one download request: its fixed key, url, title and player, plus a mutable state and
 * progress that the download service reads when it lists queued items.
 */
package com.melroren.qube.player.download.master

import app.media2.PlayerType
import download.master.jobs.DownloadState

class DownloadItem(
    val key: String,
    val url: String,
    val title: String,
    val player: PlayerType,
) {
    object DownloadItemFactory {
        fun create(
            key: String,
            url: String,
            title: String,
            player: PlayerType,
            ) : DownloadItem =
            DownloadItem(
                key, url, title, player
            )
    }

    var state: DownloadState = DownloadState.Queued
    var progress: Float = 0f
}
