/*
 * Holds what the player's error screen shows and its retry action.
 */
package galvavik.video.viewmodel

data class ErrorDataModel(
    val error: Throwable,
    val message: String,
    val label: String,
    val action: () -> Unit,
)
