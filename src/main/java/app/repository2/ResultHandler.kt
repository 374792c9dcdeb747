/*
 * Declares a suspending handler that consumes one DownloadedVideoLesson and returns nothing.
 */
package app.repository2

import app.download4.DownloadedVideoLesson

interface ResultHandler {
    suspend fun handle(data: DownloadedVideoLesson)
}
