package galvavik.video.viewmodel

import app.klass.model.OnlineGalvaVik

interface ViewModelFactory {

    /**
     * Builds a view model bound to one OnlineGalvaVik, passed as the assisted constructor
     * argument.
     */
    fun create(galvaVik: OnlineGalvaVik): VideoLessonViewModel
}
