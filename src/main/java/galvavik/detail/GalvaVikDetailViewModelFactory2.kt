package galvavik.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.klass.model.OnlineGalvaVik

class GalvaVikDetailViewModelFactory2(
    private val factoryProvider: GalvaVikDetailViewModelFactory,
    private val ownerArgs: OnlineGalvaVik
) : ViewModelProvider.Factory {
    /**
     * Unchecked cast: modelClass is ignored, so callers must request the type the factory builds.
     */
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
        factoryProvider.create(ownerArgs) as VM
}
