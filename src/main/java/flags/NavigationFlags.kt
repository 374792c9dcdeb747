package flags

enum class NavigationFlags {
    /** The new screen starts a fresh task, closing every screen of the old one. */
    CLEAR_TASK
}
