package app.board2

/**
 * Supplies the factory used to build detail view models for a given board and item.
 */
interface ViewModelFactoryProvider {
    fun viewModelFactory(): ViewModelFactory
}

/** The screen's name for the factory; not a member, so that the activity component can implement this with other providers. */
fun ViewModelFactoryProvider.factory(): ViewModelFactory = viewModelFactory()
