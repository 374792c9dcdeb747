package galvavik

import androidx.compose.runtime.ProvidableCompositionLocal
import app.galvavik.state.KlassRoomStateHolder

/** The klass room state holder's local (app.galvavik.state), as the ended screens read it. */
val LocalKlassRoomStateHolder: ProvidableCompositionLocal<KlassRoomStateHolder>
    get() = app.galvavik.state.LocalKlassRoomStateHolder
