package app.mapper

import com.melroren.qube.data.network.retrofit.api.content.response.ResponseQuestion

/** The question list mappings as the paging sources call them. */
internal object QuestionMapper {
    fun toQuestions(response: ResponseQuestion, accountKey: String?) = response.toQuestions(accountKey)

    fun toMyQuestions(response: ResponseQuestion) = response.toMyQuestions()
}
