package app.ui.model2

/** An empty list's message with a button that does something (opens the tenant's web site). */
fun EmptyActionDataModel(message: String, buttonText: String, action: () -> Unit) =
    EmptyDataModel(message = message, label = buttonText, action = action)
