package app.ui.model2

import app.ticket3.TicketCardUiModel

data class KlassHideUiModel(
    val card: List<TicketCardUiModel>,
    val button: FixButtonUiModel,
) {

    /**
     * Because onClick takes part in equals by reference, recreating the lambda breaks equality.
     */
    data class FixButtonUiModel(
        val text: String,
        val onClick: () -> Unit
    )
}
