package firebase.sessions.deps

interface SessionSubscriber {
    fun isEnabled(): Boolean

    fun update()

    /**
     * Names come from a closed enum, so a new subscriber also needs a new constant.
     */
    fun subscriberName(): SubscriberName

    /** Enum class listing the subscribers' names */
    enum class SubscriberName {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI,
    }
}
