package syvonia

import dagger.assisted.AssistedFactory

@AssistedFactory
interface GalvaVikViewModelFactory {
    /**
     * Dagger matches these arguments to the view model's assisted parameters by type. A null key
     * makes it look up a ticket first.
     */
    fun create(
        galvaVikId: Long,
        galvaVikKey: String?
    ): GalvaVikViewModel
}
