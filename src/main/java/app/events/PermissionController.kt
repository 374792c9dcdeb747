package app.events

import app.ui.IUiState

/**
 * Asks for [permissions] from the screen that registered the view model's events; exactly one of
 * the callbacks runs with the user's answer.
 */
class PermissionController(
    val permissions: Array<String>,
    val onPermissionGranted: (() -> Unit)?,
    val onPermissionDenied: (() -> Unit)?,
) : IUiState
