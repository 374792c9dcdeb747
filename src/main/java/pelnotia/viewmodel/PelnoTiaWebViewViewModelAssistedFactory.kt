package pelnotia.viewmodel

import app.klass.model.OnlineGalvaVik
import dagger.assisted.AssistedFactory
import lesson2.Lesson

@AssistedFactory
interface PelnoTiaWebViewViewModelAssistedFactory {
    fun create(galvaVik: OnlineGalvaVik, lesson: Lesson): PelnoTiaWebViewViewModel
}
