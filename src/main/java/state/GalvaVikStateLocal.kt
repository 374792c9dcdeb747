package state

import androidx.compose.runtime.ProvidableCompositionLocal
import app.galvavik.state.GalvaVikStateHolder

/** The klass room state holder's local (app.galvavik.state), as the lesson screens read it. */
val LocalGalvaVikStateHolder: ProvidableCompositionLocal<GalvaVikStateHolder>
    get() = app.galvavik.state.LocalGalvaVikStateHolder
val LocalGalvaVikState: ProvidableCompositionLocal<GalvaVikStateHolder>
    get() = app.galvavik.state.LocalGalvaVikStateHolder
