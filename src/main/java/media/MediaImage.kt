package media

import app.media.MediaSource

/** A picked picture before its upload: the local path stands as its key and url. */
fun MediaImage(id: Long, path: String, name: String, mimeType: String, size: Long) =
    MediaSource(size = size, key = path, name = name, url = path, contentType = mimeType)
