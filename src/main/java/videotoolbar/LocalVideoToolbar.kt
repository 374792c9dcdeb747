package videotoolbar

import androidx.compose.runtime.ProvidableCompositionLocal
import app.ui.theme.LocalQubeTypography
import app.ui.theme.VisibilityState

/** The downloaded-lesson screen's toolbar visibility (the screen provides it; the player's full-screen button toggles it). */
val LocalVideoToolbar: ProvidableCompositionLocal<VisibilityState> get() = LocalQubeTypography
