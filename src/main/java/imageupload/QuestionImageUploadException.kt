package imageupload

/** A picture picked for a question or answer could not be uploaded. */
typealias QuestionImageUploadException = app.upload.error.ImageUploadError
