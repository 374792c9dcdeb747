package app.player

object PlayerDefaults {
    /**
     * Single shared default; every reader gets PlayerType.PLAYER.
     */
    val defaultPlayer = PlayerType.PLAYER
}
