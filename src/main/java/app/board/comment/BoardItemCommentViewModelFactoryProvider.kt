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
}

/** The screen's name for the creator; not a member, so that the activity component can implement this with other providers. */
fun BoardItemCommentViewModelFactoryProvider.factory(): BoardItemCommentViewModelCreator = getFactory8()
