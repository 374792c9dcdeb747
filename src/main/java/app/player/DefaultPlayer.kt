package app.player

/** The build flavor under the name the splash logo choice uses. */
typealias DefaultPlayer = flavor.AppFlavor
