package syvonia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GalvaVikViewModelFactory2(
    private val dependencies: GalvaVikDependencies,
    private val galvaVikId: String?,
    private val ticketId: Long,
) : ViewModelProvider.Factory {
    constructor(provider: GalvaVikViewModelFactory, galvaVikId: String?, ticketId: Long) : this(
        object : GalvaVikDependencies {
            override fun getViewModelProvider(): GalvaVikViewModelFactory = provider
        },
        galvaVikId,
        ticketId,
    )

    /**
     * modelClass is ignored, so the cast is unchecked: every request returns whatever the provider
     * builds.
     */
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        val provider = dependencies.getViewModelProvider()
        return provider.create(galvaVikId = ticketId, galvaVikKey = galvaVikId) as VM
    }
}
