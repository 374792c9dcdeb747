package state

import androidx.compose.runtime.ProvidableCompositionLocal
import app.galvavik.state.KlassRoomStateHolder

/** The klass room state holder's local (app.galvavik.state), as the lesson screens read it. */
val LocalKlassRoomStateHolder: ProvidableCompositionLocal<KlassRoomStateHolder>
    get() = app.galvavik.state.LocalKlassRoomStateHolder
val LocalKlassRoomState: ProvidableCompositionLocal<KlassRoomStateHolder>
    get() = app.galvavik.state.LocalKlassRoomStateHolder
