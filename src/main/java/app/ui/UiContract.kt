package app.ui

/** A one-shot request from a view model to its screen. */
interface IUiEvent

/** A request that stays in force on the screen until the view model replaces it. */
interface IUiState
