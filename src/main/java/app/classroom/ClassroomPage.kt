package app.classroom

import androidx.compose.runtime.ProvidableCompositionLocal
import app.galvavik.state.KlassRoomStateHolder
import app.galvavik.state.LocalKlassRoomStateHolder

typealias ClassroomPage = com.melroren.qube.feature.galvavik.KlassRoomTab

val LocalClassroomStateHolder: ProvidableCompositionLocal<KlassRoomStateHolder> get() = LocalKlassRoomStateHolder
