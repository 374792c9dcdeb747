package app.klass.model

/** A klass room opened online. */
typealias KlassRoom = OnlineKlassRoom
