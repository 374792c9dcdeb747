package app.errorhandle.compose

/**
 * The app-wide errors that the network layer and the token providers report through AppContext.
 */
enum class GlobalError {
    REFRESH_AUTH_TOKEN_EXPIRED,
    TICKET_TOKEN_REFRESH_EXPIRED,
    TICKET_TOKEN_REDUNDANT_ACCESS,
}
