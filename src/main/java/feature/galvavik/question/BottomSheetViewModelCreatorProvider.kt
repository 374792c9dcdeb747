/*
 * Exposes the BottomSheetViewModelCreator used to build question sheet view models.
 */
package feature.galvavik.question

interface BottomSheetViewModelCreatorProvider {
    fun getFactory2(): BottomSheetViewModelCreator
}
