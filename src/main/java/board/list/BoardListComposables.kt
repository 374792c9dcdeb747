/*
 * Holds the board list screen content as an empty composable.
 */
package board.list

import androidx.compose.runtime.Composable

object BoardListComposables {

    val boardListContent: @Composable () -> Unit = {
    }
}
