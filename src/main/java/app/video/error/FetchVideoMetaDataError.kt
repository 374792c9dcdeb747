package app.video.error

import app.compat.CompatRoot

/** The metadata-load failure that VideoLessonViewModel handles as CompatRoot. */
typealias FetchVideoMetaDataError = CompatRoot
