/*
 * Four board loading outcomes; an Error's cause may be null.
 */
package app.board.ui

sealed class LoadState {
    data object Loading : LoadState()
    data object Success : LoadState()
    data class Error(val error: Throwable?) : LoadState()
    data object Empty : LoadState()
}
