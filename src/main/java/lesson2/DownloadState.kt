package lesson2

/** State of a lesson download, stored by constant name. */
enum class DownloadState {
    Queued,
    Ready,
    Downloading,
    Completed,
    Failed,
}
