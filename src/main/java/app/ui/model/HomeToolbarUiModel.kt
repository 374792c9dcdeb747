package app.ui.model

/**
 * Both URLs are required non-null strings with no default.
 */
data class HomeToolbarUiModel(
    val logoUrl: String,
    val darkUrl: String
)
