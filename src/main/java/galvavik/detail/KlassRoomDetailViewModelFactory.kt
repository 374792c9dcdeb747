package galvavik.detail

import app.klass.model.OnlineKlassRoom
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

@AssistedFactory
interface KlassRoomDetailViewModelFactory {
	/**
	 * Supplies the klass room at creation; Hilt injects the other constructor dependencies.
	 */
	fun create(@Assisted klassRoom: OnlineKlassRoom): KlassRoomDetailViewModel
}
