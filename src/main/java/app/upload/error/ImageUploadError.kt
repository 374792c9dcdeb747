package app.upload.error

/** Why a picked image was not uploaded: the upload failed, the file type is not an image we take, or it is over 10 MiB. */
sealed class ImageUploadError : Exception() {
    class UploadFailedError : ImageUploadError()
    class PickedImageUnsupportedError : ImageUploadError()
    class CompressedImageExceedsSizeError : ImageUploadError()
}
