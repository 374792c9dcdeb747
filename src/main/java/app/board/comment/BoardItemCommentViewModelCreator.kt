/*
 * Dagger assisted creator for the comment ViewModel; the @Assisted names keep its two String keys
 * apart.
 */
package app.board.comment

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

@AssistedFactory
interface BoardItemCommentViewModelCreator
{
    fun create(
        @Assisted("boardKey") boardKey: String,
        @Assisted("itemKey") itemKey: String
    ): BoardItemCommentViewModel
}
