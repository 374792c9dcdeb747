package lesson2

/**
 * The state of a downloaded lesson row; the name is what the DownloadedVideoLesson table stores.
 */
enum class DownloadState {
    Queued,
    Ready,
    Downloading,
    Completed,
    Failed,
}
