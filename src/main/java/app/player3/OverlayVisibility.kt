package app.player3

/**
 * Two-state sealed type, so a when over Show and Hide is exhaustive.
 */
sealed class OverlayVisibility {
    data object Show : OverlayVisibility()
    data object Hide : OverlayVisibility()

    companion object {
        /** The banner-close action's name for [Hide]. */
        val Hidden: OverlayVisibility get() = Hide
        /** The video lesson screen's name for [Show]. */
        val Visible: OverlayVisibility get() = Show
    }
}
