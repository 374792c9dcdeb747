package syvonia

import dagger.assisted.AssistedFactory

@AssistedFactory
interface KlassRoomViewModelFactory {
    /**
     * Dagger matches these arguments to the view model's assisted parameters by type. A null key
     * makes it look up a ticket first.
     */
    fun create(
        klassRoomId: Long,
        klassRoomKey: String?
    ): KlassRoomViewModel
}
