/*
 * Asks the file API for a presigned upload and repackages the reply as a PreSignedUrl for the
 * upload layer.
 */
package data.upload

import app.remote.api2.RemoteAccountApi
import app.storage.file.RequestSender
import app.upload.PreSignedUrl
import com.melroren.qube.data.network.retrofit.api.file.FileAPI
import com.melroren.qube.data.network.retrofit.api.file.PreSignedURLRequest

class PreSignedUrlRepositoryImpl(
	private val fileAPI: FileAPI,
	private val tokenProvider: RemoteAccountApi
) : RequestSender {
	override suspend fun submitRequest(
		folder: String,
		name: String,
		type: String,
		mimeType: String,
		isPublic: Boolean
	): PreSignedUrl {
		// The isPublic flag is sent as the string "public" or "private".
		val request = PreSignedURLRequest(folder, name, type, mimeType, if (isPublic) "public" else "private")
		// The value returned by fetchUserId is passed to the API as its token argument.
		val token = tokenProvider.fetchUserId()
		val response = fileAPI.postPreSignedUrl(request, token)
		// The mime type is carried over from the input; the URLs, key and multipart fields come
		// from the response.
		return PreSignedUrl(
			downloadURL = response.fileUrl,
			uploadURL = response.fileUploadUrl,
			fileName = response.key,
			mimeType = mimeType,
			multipartFields = response.preSignedUrl.fields
		)
	}
}
