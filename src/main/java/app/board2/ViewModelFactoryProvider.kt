package app.board2

/**
 * Supplies the factory used to build detail view models for a given board and item.
 */
interface ViewModelFactoryProvider {
    fun viewModelFactory(): ViewModelFactory

    fun factory(): ViewModelFactory = viewModelFactory()
}
