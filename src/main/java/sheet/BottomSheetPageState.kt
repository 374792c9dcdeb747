package sheet

import androidx.compose.runtime.ProvidableCompositionLocal
import app.galvavik.bottomsheet.BottomSheetStateHolder

/** The room sheet page's state local (app.galvavik.bottomsheet), as the overlay names it. */
val LocalBottomSheetPageState: ProvidableCompositionLocal<BottomSheetStateHolder>
    get() = app.galvavik.bottomsheet.LocalBottomSheetPageState
