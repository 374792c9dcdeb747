/*
 * Immutable pair of logo strings, the second named for dark mode.
 */
package app.ui.main

data class MainUiState(
    val logo: String,
    val logoDark: String
)
