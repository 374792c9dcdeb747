package app.galvavik.video

import app.player.model.PlayerRequestModel
import galvavik.video.viewmodel.ViewModelFactory
import galvavik.video.viewmodel.ViewModelFactoryProvider
import lesson2.Lesson

// The names the room's video lesson screen uses for members that stand under other names.

fun ViewModelFactoryProvider.videoLessonViewModelFactory(): ViewModelFactory = getFactory5()

internal val Lesson.id: String get() = key

@Suppress("UNCHECKED_CAST")
internal val PlayerRequestModel.params: Map<String, Any> get() = data as Map<String, Any>
