package syvonia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class KlassRoomViewModelFactory2(
    private val dependencies: KlassRoomDependencies,
    private val klassRoomId: String?,
    private val ticketId: Long,
) : ViewModelProvider.Factory {
    constructor(provider: KlassRoomViewModelFactory, klassRoomId: String?, ticketId: Long) : this(
        object : KlassRoomDependencies {
            override fun getViewModelProvider(): KlassRoomViewModelFactory = provider
        },
        klassRoomId,
        ticketId,
    )

    /**
     * modelClass is ignored, so the cast is unchecked: every request returns whatever the provider
     * builds.
     */
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        val provider = dependencies.getViewModelProvider()
        return provider.create(klassRoomId = ticketId, klassRoomKey = klassRoomId) as VM
    }
}
