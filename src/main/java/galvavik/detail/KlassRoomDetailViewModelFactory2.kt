package galvavik.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.klass.model.OnlineKlassRoom

class KlassRoomDetailViewModelFactory2(
    private val factoryProvider: KlassRoomDetailViewModelFactory,
    private val ownerArgs: OnlineKlassRoom
) : ViewModelProvider.Factory {
    /**
     * Unchecked cast: modelClass is ignored, so callers must request the type the factory builds.
     */
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
        factoryProvider.create(ownerArgs) as VM
}
