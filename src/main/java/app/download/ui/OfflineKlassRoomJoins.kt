package app.download.ui

import lesson.LessonResult
import melvovo.viewmodel.FactoryProvider
import melvovo.viewmodel.OfflineKlassRoomViewModel

/** The offline klass room view model's assisted factory, from the activity's entry point. */
fun FactoryProvider.viewModelFactory(): OfflineKlassRoomViewModel.Factory = getOfflineKlassRoomViewModelFactory()

/** The loaded klass room of the offline lesson screen. */
val LessonResult.Success.klassRoom get() = offlineKlassRoom
