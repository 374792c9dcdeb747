package feature.galvavik.question

interface BottomSheetViewModelCreatorProvider {
    /**
     * Returns the creator used to build question bottom sheet view models.
     */
    fun getViewModelCreator(): BottomSheetViewModelCreator
}
