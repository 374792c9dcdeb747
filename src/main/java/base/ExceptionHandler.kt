package base

/** The view models' exception-handler annotation, under the name PackageDetailViewModel uses. */
typealias ExceptionHandler = app.ui.ExceptionHandlerMethod
