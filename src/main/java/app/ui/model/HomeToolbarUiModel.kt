package app.ui.model

/**
 * Both URLs are required non-null strings with no default.
 */
data class HomeToolbarUiModel(
    val logoUrl: String,
    val darkUrl: String
) {
    companion object {
        /** The toolbar as the home view model builds it: the logos for the light and the dark theme. */
        operator fun invoke(lightLogoUrl: String, darkLogoUrl: String) = HomeToolbarUiModel(logoUrl = lightLogoUrl, darkUrl = darkLogoUrl)
    }
}
