package download.master.jobs

/** State of an item in the download service's in-memory queue. */
enum class DownloadItemState {
    Queued,
    Downloading,
    Completed,
    Failed,
}

typealias DownloadState = DownloadItemState
