/*
 * Declares a source that streams paged BoardItemPreview items for a key, with optional filter and
 * sort.
 */
package data.remote

import app.board.BoardItemPreview
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData

interface FileDetailsSource {
	fun observeFile(key: String, filter: String?, sort: String?): Flow<PagingData<BoardItemPreview>>
}
