/*
 * Looks up Board values by key, singly or as a list.
 */
package data.remote

import board2.Board

interface FileUrlProvider {
	suspend fun getByKey(key: String?): Board?
	suspend fun getDownloadUrl(key: String?): List<Board>

	/**
	 * Throws NoSuchElementException carrying the folder name when getByKey returns null.
	 */
	suspend fun resolveUrl(folderName: String): Board = getByKey(folderName) ?: throw NoSuchElementException(folderName)
}
