package packagecontent

/** A failed package load: the message, the retry button's text and its action. */
data class PackageErrorState(
    val message: String,
    val buttonText: String,
    val onRetry: () -> Unit,
)
