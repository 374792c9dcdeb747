/*
 * Chapter row model; its chapterKey also serves as the shared itemKey.
 */
package app.lesson.model

data class ChapterUIModel(
    val chapterKey: String,
    val title: String,
    val description: String,
    val isExpanded: Boolean,
    val onClick: () -> Unit
) : KeyedUIModel(itemKey = chapterKey)
