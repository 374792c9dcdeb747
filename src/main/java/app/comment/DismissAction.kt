package app.comment

import androidx.activity.OnBackPressedDispatcher as NavigationBackHandler

/**
 * Action that hands control to a back handler.
 *
 * @param dismissCallback Handler to invoke; may be null.
 */
class DismissAction(
    private val dismissCallback: NavigationBackHandler?
) : () -> Unit {

    /**
     * Implementing () -> Unit lets this be passed as a plain callback.
     */
    override fun invoke() {
        // Does nothing when no handler was given.
        dismissCallback?.onBackPressed()
    }
}
