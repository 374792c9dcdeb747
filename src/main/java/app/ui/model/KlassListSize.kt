package app.ui.model

/** How many klasses the home screen's recent-klass list holds: none, one, or more. */
enum class KlassListSize { EMPTY, ONE, MANY }
