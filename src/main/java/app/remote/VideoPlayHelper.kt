package app.remote

/** The video lesson's play-prepare check (Wi-Fi only playback) under the view model's name. */
typealias VideoPlayHelper = RemoteCommentReader
