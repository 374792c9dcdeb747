package composeutils

/** Helpers of the compose runtime that the app's restart lambdas call. */
object ComposeUtils {
    // Each parameter has three bits of changed flags after the force bit: a same/different pair and a stable bit.
    private const val LOW_BITS = 0b001_001_001_001_001_001_001_001_001_001_0
    private const val HIGH_BITS = LOW_BITS shl 1
    private const val OTHER_BITS = (LOW_BITS or HIGH_BITS).inv()

    /**
     * The changed flags of a restarted call, from those it was first called with: a parameter that was
     * different is now the same as what was composed; same, static and uncertain stay.
     */
    fun updateChangedFlags(flags: Int): Int {
        val low = flags and LOW_BITS
        val high = flags and HIGH_BITS
        return (flags and OTHER_BITS) or (low or (high shr 1)) or ((low shl 1) and high)
    }
}
