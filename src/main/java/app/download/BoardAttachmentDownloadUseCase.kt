package app.download

/** Saves a board attachment (the board's attachment download). */
typealias BoardAttachmentDownloadUseCase = app.fetch2.StringPairFetcher
