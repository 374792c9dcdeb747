package app.board.comment

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Lets code outside Hilt injection get the assisted creator from the singleton graph.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface BoardItemCommentViewModelFactoryProvider
{
    fun getFactory8(): BoardItemCommentViewModelCreator

    fun factory(): BoardItemCommentViewModelCreator = getFactory8()
}
