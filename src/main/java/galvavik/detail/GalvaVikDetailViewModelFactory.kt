package galvavik.detail

import app.klass.model.OnlineGalvaVik
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

@AssistedFactory
interface GalvaVikDetailViewModelFactory {
	/**
	 * Supplies the klass room at creation; Hilt injects the other constructor dependencies.
	 */
	fun create(@Assisted galvaVik: OnlineGalvaVik): GalvaVikDetailViewModel
}
