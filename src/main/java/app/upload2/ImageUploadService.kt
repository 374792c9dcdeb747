/*
 * Uploads the cached image file for a key and returns a MediaSource that describes it. invoke runs
 * fixed steps in order: it requires a current account, locates the cached file, checks its
 * extension and size, requests a presigned upload target using the account's tenant id and key,
 * sends the file there, and builds the result from the presign response. Failures in the last
 * three steps are rethrown as UploadFailedError, with the original exception as the cause.
 */
package app.upload2

import account.data.AccountRepository
import app.error2.DefaultError
import app.fetch.Fetcher
import app.media.MediaSource
import app.storage.file.FileStorage
import app.storage.file.RequestSender
import app.upload.error.ImageUploadError

class ImageUploadService(
    val accountRepository: AccountRepository,
    val preSignedURLRepository: RequestSender,
    val fileRepository: FileStorage
) : Fetcher {

    override suspend fun invoke(key: String, contentType: String): MediaSource {
        // With no signed-in account, the upload fails before any file is read.
        val account =
            accountRepository.getCurrentAccount() ?: throw ImageUploadError.UploadFailedError().initCause(DefaultError())

        // The extension test below compares exact lowercase strings, so photo.JPG is rejected as
        // unsupported.
        val file = fileRepository.cacheFileFor(key)

        /** 확장자 검사 */
        if (file.extension != "jpg" && file.extension != "jpeg" && file.extension != "png" 
            && file.extension != "webp" && file.extension != "heif" && file.extension != "heic"
            ) throw ImageUploadError.PickedImageUnsupportedError()

        /** 파일용량 검사 */
        val fileData = file.readBytes()
        // The limit is 10,485,760 bytes; the whole file is read into memory, and its size later
        // becomes contentLength.
        if (fileData.size > 10 * 1024 * 1024) {
            throw ImageUploadError.CompressedImageExceedsSizeError()
        }

        /** 업로드 Presigned URL 요청 */
        val presignedUrl = try {
            preSignedURLRepository.submitRequest(
                accountId = account.tenantId,
                token = account.key,
                fileName = file.name,
                mediaType = contentType,
                taggingAvailable = true
            )
        } catch (e: Exception) {
            throw (ImageUploadError.UploadFailedError().initCause(e))
        }

        /** 업로드 */
        try {
            fileRepository.saveToFile(
                file = file,
                uploadUrl = presignedUrl.uploadUrl,
                mediaType = contentType,
                fields = presignedUrl.fields
            )
        } catch (e: Exception) {
            throw (ImageUploadError.UploadFailedError().initCause(e))
        }

        /** Presigned URL 에 리턴된 응답으로 MediaSource 생성 */
        try {
            return MediaSource(
                contentLength = fileData.size.toLong(),
                key = presignedUrl.key,
                fileName = file.name,
                filePath = presignedUrl.url,
                mediaType = contentType
            )
        } catch (e: Exception) {
            throw (ImageUploadError.UploadFailedError().initCause(e))
        }
    }
}
