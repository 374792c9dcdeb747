package flavor

/**
 * The product flavor of the build; its ordinal picks the flavor's services in the object graph.
 */
enum class AppFlavor {
    PLAYER,
    ADMIN;

    companion object {
        @JvmField
        val CURRENT = PLAYER
    }
}
