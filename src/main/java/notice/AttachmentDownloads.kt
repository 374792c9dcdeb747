package notice

import filedownloader.SharedFileDownloaderImpl

/** Saves the file at [url] into the shared Downloads folder [path] under [name]. */
internal suspend fun SharedFileDownloaderImpl.loadPackage(url: String, path: String, name: String) = downloadFromUrl(url, path, name)
