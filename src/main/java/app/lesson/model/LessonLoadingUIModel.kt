/*
 * Loading row model whose loadingItemKey becomes the shared itemKey.
 */
package app.lesson.model

data class LessonLoadingUIModel(
    val loadingItemKey: String
) : KeyedUIModel(itemKey = loadingItemKey)
