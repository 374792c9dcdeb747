package app.player

import flavor.AppFlavor

object PlayerDefaults {
    /**
     * Single shared default; every reader gets the build flavor.
     */
    val defaultPlayer = AppFlavor.CURRENT
}
