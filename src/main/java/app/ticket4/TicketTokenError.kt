/*
 * Composable that runs the given callback whenever the expired ticket-token refresh global error
 * is received.
 */
package app.ticket4

import app.errorhandle.compose.GlobalError as ErrorType
import app.errorhandle.compose.OnGlobalErrorReceive
import androidx.compose.runtime.Composable

@Composable
fun TicketTokenError(
    onTicketTokenError: () -> Unit,
) {
    //티켓토큰 만료 상황,
    OnGlobalErrorReceive(arrayOf(ErrorType.TICKET_TOKEN_REFRESH_EXPIRED)) {
        onTicketTokenError.invoke()
    }
}
