package unnamed

import app.media.MediaSource

internal fun MediaSource.getUrl() = url
