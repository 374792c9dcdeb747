package lesson2

/** The downloaded-lesson player's name for the playback state. */
typealias PlayBackState = PlaybackState2

/** The downloaded-lesson player's name for a downloaded lesson's options. */
typealias PlayConfiguration = LessonConfigurationKey
