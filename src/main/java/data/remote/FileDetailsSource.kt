package data.remote

import app.board.BoardItemPreview
import kotlinx.coroutines.flow.Flow
import q4.o1_2

interface FileDetailsSource {
	/**
	 * Returns a Flow, so callers collect updates rather than one result.
	 */
	fun observeFile(folderName: String, userId: String, fileKey: String): Flow<o1_2<BoardItemPreview>>
}
