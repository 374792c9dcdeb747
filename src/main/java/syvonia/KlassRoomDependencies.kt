package syvonia

/**
 * Supplies the factory that builds the room view model from ids.
 */
interface KlassRoomDependencies {
    fun getViewModelProvider(): KlassRoomViewModelFactory
}
