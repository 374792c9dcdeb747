package app.classroom

import androidx.compose.runtime.ProvidableCompositionLocal
import app.galvavik.state.GalvaVikStateHolder
import app.galvavik.state.LocalGalvaVikStateHolder

typealias ClassroomPage = com.melroren.qube.feature.galvavik.GalvaVikTab

val LocalClassroomStateHolder: ProvidableCompositionLocal<GalvaVikStateHolder> get() = LocalGalvaVikStateHolder
