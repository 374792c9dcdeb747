package app.upload

/** Uploads a picked image and hands back where it now lives (the editor's and question sheet's upload). */
typealias ImageUploadUseCase = app.fetch.Fetcher
