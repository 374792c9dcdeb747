package app.placeholder

import app.error4.AppException

// The argument does not change how the instance is built.
class PlaceholderModel(variant: Int) : AppException()
