package app.speedtest

/** Where the speed test stands: not run yet, measuring, or finished (with its result or after a failure). */
enum class SpeedTestStatus { READY, CHECKING, DONE }

/** The speed test screen's name for it. */
typealias SpeedTestState = SpeedTestStatus
