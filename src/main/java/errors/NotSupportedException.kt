package errors

/** Thrown by an implementation for an operation it does not offer. */
class NotSupportedException(message: String) : UnsupportedOperationException(message)
