package syvonia

/**
 * Supplies the factory that builds the room view model from ids.
 */
interface GalvaVikDependencies {
    fun getViewModelProvider(): GalvaVikViewModelFactory
}
