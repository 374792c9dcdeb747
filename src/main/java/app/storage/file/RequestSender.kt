package app.storage.file

import app.upload.PreSignedUrl

 /**
  * mimeType is the uploaded file's media type, and a null result means no presigned URL was obtained.
  */
 interface RequestSender
{
    /**
     * presigned URL을 요청한다.
     *
     * @return PreSignedUrl 결과객체.
     */
    suspend fun submitRequest(
        filename: String, prefix: String, type: String, mimeType: String,
        publicRead: Boolean
): PreSignedUrl?
}
