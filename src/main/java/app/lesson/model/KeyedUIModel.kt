package app.lesson.model

// abstract class with common key for all UI models
sealed class KeyedUIModel(
    open val itemKey: String,
)
