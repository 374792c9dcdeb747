package app.upload2

import app.media.MediaSource
import app.storage.file.FileStorage
import app.storage.file.RequestSender
import app.upload.PreSignedUrl
import java.io.File

// The image upload names the presigned-URL request, the multipart upload and the result in its own words.

internal suspend fun RequestSender.submitRequest(
    accountId: String,
    token: String,
    fileName: String,
    mediaType: String,
    taggingAvailable: Boolean,
): PreSignedUrl = submitRequest(accountId, token, fileName, mediaType, taggingAvailable)
    ?: throw IllegalStateException("No presigned URL for $fileName")

internal suspend fun FileStorage.saveToFile(file: File, uploadUrl: String, mediaType: String, fields: Map<String, String>) =
    saveToFile(file, uploadUrl, mediaType, fields)

internal val PreSignedUrl.uploadUrl: String get() = uploadURL
internal val PreSignedUrl.fields: Map<String, String> get() = multipartFields
internal val PreSignedUrl.key: String get() = fileName
internal val PreSignedUrl.url: String get() = downloadURL

internal fun MediaSource(contentLength: Long, key: String, fileName: String, filePath: String, mediaType: String) =
    MediaSource(size = contentLength, key = key, name = fileName, url = filePath, contentType = mediaType)
