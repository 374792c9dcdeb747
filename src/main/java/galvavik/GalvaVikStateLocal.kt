package galvavik

import androidx.compose.runtime.ProvidableCompositionLocal
import app.galvavik.state.GalvaVikStateHolder

/** The klass room state holder's local (app.galvavik.state), as the ended screens read it. */
val LocalGalvaVikStateHolder: ProvidableCompositionLocal<GalvaVikStateHolder>
    get() = app.galvavik.state.LocalGalvaVikStateHolder
