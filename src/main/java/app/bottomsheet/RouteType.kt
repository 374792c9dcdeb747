package app.bottomsheet

/** The klass room sheet pages, by the route names that GalvaVikStateHolder.showPageModel is given. */
enum class RouteType(val route: String) {
    RouteGalvavik("galvaVikModifyQuestion"),
    RouteCreateGalvaVik("galvaVikCreateQuestion"),
    RouteGalvaVikDetail("galvaVikDetail"),
    RouteCourseUrl("pelnoNiaWebView"),
}
