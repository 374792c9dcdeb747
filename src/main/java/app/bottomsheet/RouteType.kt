package app.bottomsheet

/**
 * The klass room sheet pages, by the route names that KlassRoomStateHolder.showPageModel is given.
 * The new-question page may come without an item (no draft yet), so it is the entry whose item the
 * overlay reads as nullable; the modify page always carries the question.
 */
enum class RouteType(val route: String) {
    RouteGalvavik("galvaVikCreateQuestion"),
    RouteCreateKlassRoom("galvaVikModifyQuestion"),
    RouteKlassRoomDetail("galvaVikDetail"),
    RouteCourseUrl("pelnoNiaWebView"),
}
