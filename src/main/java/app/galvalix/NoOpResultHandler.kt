package app.galvalix

import app.bottomsheet.model.PrileRioUiModel

/**
 * One shared instance that drops every result it receives.
 */
object NoOpResultHandler : (PrileRioUiModel) -> Unit {
    override fun invoke(it: PrileRioUiModel) {
    }
}
