package app.ui.event

/** A snackbar message for the screen. */
class ShowMessageEvent(val message: String)

/** A route of the nav graph, query included, e.g. "galvaVik?klassId=1". */
class RouteEvent(val route: String)

/** Each instance is unequal to the others, so the same request made twice is handled twice. */
class NavigateBackEvent

class FinishAppEvent

/**
 * An alert for the screen's dialog host. A null button text leaves that button out.
 */
class ShowAlertEvent(
    val title: String? = null,
    val message: String? = null,
    val positiveButtonText: String? = null,
    val positiveButtonClick: (() -> Unit)? = null,
    val positiveButtonTheme: ButtonTheme = ButtonTheme.Primary,
    val negativeButtonText: String? = null,
    val negativeButtonClick: (() -> Unit)? = null,
    val isCancelable: Boolean = true,
) {
    enum class ButtonTheme { Primary, Error }
}
