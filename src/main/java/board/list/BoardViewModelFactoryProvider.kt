/*
 * Supplies the BoardViewModelFactory that board list code builds view models with.
 */
package board.list

interface BoardViewModelFactoryProvider {
    fun boardViewModelFactory(): BoardViewModelFactory
}
