/*
 * Emits a single Unit on the view model's dialogEvents as a signal to collectors.
 */
package unsupported.lesson.ui

import com.melroren.qube.feature.galvavik.content.unsupported.UnsupportedLessonViewModel

internal suspend fun UnsupportedLessonViewModel.OnClickUpdateCoroutine() = dialogEvents.emit(Unit)
