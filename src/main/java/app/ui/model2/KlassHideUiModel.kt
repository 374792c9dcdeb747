/*
 * Pairs a list of ticket cards with one fixed button model. The properties tickets and text are
 * read-only aliases of card and message.
 */
package app.ui.model2

import app.ticket3.TicketCardUiModel

data class KlassHideUiModel(
    val card: List<TicketCardUiModel>,
    val button: FixButtonUiModel,
) {
    val tickets: List<TicketCardUiModel> get() = card

    companion object {
        /**
         * Named argument tickets selects this overload and maps onto card.
         */
        operator fun invoke(tickets: List<TicketCardUiModel>, button: FixButtonUiModel) = KlassHideUiModel(card = tickets, button = button)
    }

    data class FixButtonUiModel(
        val message: String,
        val onClick: () -> Unit
    ) {
        val text: String get() = message
    }
}
