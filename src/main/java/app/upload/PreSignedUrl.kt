package app.upload

/** Where a file is uploaded (with the form fields the upload needs) and where it can then be read. */
data class PreSignedUrl(
    val downloadURL: String,
    val uploadURL: String,
    val fileName: String,
    val mimeType: String,
    val multipartFields: Map<String, String>,
)
