package app.symbol

/** The package ticket source the klass room is opened with (the remote package repository). */
typealias Symbol = data.bundle.PackageStore
