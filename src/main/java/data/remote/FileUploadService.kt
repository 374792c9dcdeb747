/*
 * Declares suspend calls to start, finish and abort an upload under a board key.
 */
package data.remote

interface FileUploadService {
	suspend fun startUpload(boardKey: String, key: String, content: String)
	suspend fun finishUpload(boardKey: String, key: String, title: String, body: String)
	suspend fun abortUpload(boardKey: String, key: String): app.board.BoardItem
}
