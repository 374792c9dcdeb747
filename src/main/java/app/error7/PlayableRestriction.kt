package app.error7

import app.error4.AppException

sealed class PlayableRestriction : AppException() {
    /**
     * A data object, so it compares equal to itself and prints its name.
     */
    data object PlayableOnlyWifi : PlayableRestriction()

    companion object {
        /** The name the player and the Wi-Fi guard use. */
        val OnlyWifi: PlayableOnlyWifi get() = PlayableOnlyWifi
    }
}
