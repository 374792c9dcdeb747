package app.license

/** How long a duration is, which picks its display form. */
internal enum class DurationRange {
    OVER_10_HOURS,
    OVER_1_HOUR,
    UNDER_1_HOUR,
}
