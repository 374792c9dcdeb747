package com.melroren.qube.player.download.master

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import androidx.core.app.NotificationCompat
import download.master.jobs.DownloadState
import download.master.jobs.downloadCompletedAction
import download.master.jobs.downloadFailedAction
import download.master.jobs.downloadProgressAction
import download.master.jobs.downloadStoppedAction
import download.master.jobs.mainLoop
import download.master.jobs.registerNetworkCallbacksAction
import download.master.jobs.startCollect

/**
 * The ongoing notification of the download service: the network notice when there is one, else the
 * running download and the number of items still waiting.
 */
fun createForegroundNotification(
    context: Context,
    queue: ArrayDeque<DownloadItem>,
    hasNotification: Boolean,
    title: String?
): Notification {
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (manager.getNotificationChannel("video_download_channel") == null) {
        manager.createNotificationChannel(
            NotificationChannel("video_download_channel", "동영상 다운로드", NotificationManager.IMPORTANCE_LOW)
        )
    }
    val current = queue.firstOrNull { it.state == DownloadState.Downloading }
    val waiting = queue.count { it.state == DownloadState.Queued }
    val text = when {
        hasNotification && title != null -> title
        current != null -> "[%.0f%%] ".format(current.progress) + current.title
        waiting > 0 -> "[대기중] ${queue.first { it.state == DownloadState.Queued }.title}"
        else -> "다운로드 준비 중"
    }
    return NotificationCompat.Builder(context, "video_download_channel")
        .setSmallIcon(android.R.drawable.stat_sys_download)
        .setOngoing(true)
        .setOnlyAlertOnce(true)
        .setColor(Color.parseColor("#0058DB"))
        .setContentTitle("다운로드 서비스")
        .setContentText(text)
        .setSubText(if (waiting > 0) "대기 ${waiting}개" else null)
        .build()
}

internal suspend fun registerNetworkCallbacks(service: DownloadMasterService) = service.registerNetworkCallbacksAction()

internal suspend fun startCollecting(service: DownloadMasterService) = startCollect(service)

internal suspend fun runMainLoop(service: DownloadMasterService) = mainLoop(service)

internal suspend fun reportProgress(service: DownloadMasterService, key: String, bytes: Long, percentage: Float, item: DownloadItem?) =
    service.downloadProgressAction(key, bytes, percentage, item)

internal suspend fun completeDownload(service: DownloadMasterService, key: String, bytes: Long, path: String, item: DownloadItem?) =
    service.downloadCompletedAction(key, bytes, path, item)

internal suspend fun stopDownload(service: DownloadMasterService, key: String) = service.downloadStoppedAction(key)

internal suspend fun reportFailure(service: DownloadMasterService, key: String, reason: String, item: DownloadItem?) =
    service.downloadFailedAction(key, reason, item)
