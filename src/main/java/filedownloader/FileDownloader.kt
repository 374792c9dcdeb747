package filedownloader

/** Downloads a file from a URL into a folder and returns where it was saved. */
interface FileDownloader {
    suspend fun downloadFromUrl(url: String, path: String, name: String): String
}
