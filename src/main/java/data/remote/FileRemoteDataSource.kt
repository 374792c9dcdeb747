/*
 * Declares suspend calls for an upload lifecycle: request, confirm, fetch info and cancel, keyed
 * by file name and upload key.
 */
package data.remote

import app.boardcomment.BoardComment
import java.io.Serializable

interface FileRemoteDataSource {

    suspend fun requestUpload(
        url: String,
        fileName: String,
        uploadType: String,
        mimeType: String
    ): BoardComment

    suspend fun confirmUpload(
        fileName: String,
        uploadKey: String,
        uploadId: String
    )

    suspend fun fetchUploadInfo(
        fileName: String,
        uploadKey: String,
        uploadId: String
    ): BoardComment

    /**
     * Cancel takes no upload id and, unlike the other calls, returns a list of BoardComment.
     */
    suspend fun cancelUpload(
        fileName: String,
        uploadKey: String
    ): List<BoardComment>
}
