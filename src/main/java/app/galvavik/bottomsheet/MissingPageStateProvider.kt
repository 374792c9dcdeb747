/*
 * Default factory for LocalBottomSheetPageState; it throws IllegalStateException when no holder is
 * provided.
 */
package app.galvavik.bottomsheet

object MissingPageStateProvider : () -> BottomSheetStateHolder {
    override operator fun invoke(): BottomSheetStateHolder = error("No BottomSheetPageState provided")
}
