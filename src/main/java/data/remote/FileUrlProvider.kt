package data.remote

import board2.Board

interface FileUrlProvider {
	suspend fun resolveUrl(folderName: String): Board
	/**
	 * Looks up by file key alone, without folder or user.
	 */
	suspend fun getDownloadUrl(fileKey: String): String
}
