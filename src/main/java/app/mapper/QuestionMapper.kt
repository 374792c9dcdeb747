/*
 * Turns a question response into an ArrayList of Question, one per content item in order. The two
 * variants differ only in how isMine is set.
 */
package app.mapper

import com.melroren.qube.data.network.retrofit.api.content.response.ResponseQuestion
import question.Question
import java.util.ArrayList

internal fun ResponseQuestion.toQuestions(
    accountKey: String?,
): ArrayList<Question> {
    return content.map { responseQuestion ->
        Question(
            key = responseQuestion.key,
            klassId = responseQuestion.klassId ?: 0,
            klassTitle = responseQuestion.klassTitle ?: "",
            content = responseQuestion.content,
            author = responseQuestion.author,
            isAnswered = responseQuestion.isAnswered,
            isMine = accountKey?.let { responseQuestion.accountKey == it } ?: false,
            createdAt = responseQuestion.createdAt,
            updatedAt = responseQuestion.updatedAt,
            isModified = responseQuestion.isModified,
        )
    }.toCollection(ArrayList())
}

/**
 * Marks every item as mine without comparing account keys; as in toQuestions, a null klassId
 * becomes 0 and a null klassTitle an empty string.
 */
internal fun ResponseQuestion.toMyQuestions(): ArrayList<Question> {
    return content.map { responseQuestion ->
        Question(
            key = responseQuestion.key,
            klassId = responseQuestion.klassId ?: 0,
            klassTitle = responseQuestion.klassTitle ?: "",
            content = responseQuestion.content,
            author = responseQuestion.author,
            isAnswered = responseQuestion.isAnswered,
            isMine = true,
            createdAt = responseQuestion.createdAt,
            updatedAt = responseQuestion.updatedAt,
            isModified = responseQuestion.isModified,
        )
    }.toCollection(ArrayList())
}
