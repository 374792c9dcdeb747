/*
 * Three download states, Started, Paused and Cancelled, built as AppException subtypes.
 */
package lesson.download

import app.error4.AppException

sealed class DownloadState : AppException() {
    class Started : DownloadState()
    class Paused : DownloadState()
    class Cancelled : DownloadState()
}
