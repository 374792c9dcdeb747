/*
 * Creates a VideoLessonViewModel for one given online klass room.
 */
package galvavik.video.viewmodel

import app.klass.model.OnlineKlassRoom

interface ViewModelFactory {

    fun create(klassRoom: OnlineKlassRoom): VideoLessonViewModel
}
