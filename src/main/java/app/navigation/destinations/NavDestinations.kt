package app.navigation.destinations

/** The offline activity's destinations: the downloads list, the offline klass room and the snackbar. */
object NavDestinations {
    val EmptyScreenDestination = EmptyScreenContent
    val TicketScreenDestination = TicketScreenContent
    val ScreenHeaderDestination = ScreenHeaderContent
}
