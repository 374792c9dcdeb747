package data.remote

interface FileUploadService {
	suspend fun startUpload(folderName: String, userId: String, fileKey: String)
	suspend fun finishUpload(folderName: String, userId: String, fileKey: String, uploadId: String)
	/**
	 * Abort takes no file key, unlike start and finish.
	 */
	suspend fun abortUpload(folderName: String, userId: String)
}
