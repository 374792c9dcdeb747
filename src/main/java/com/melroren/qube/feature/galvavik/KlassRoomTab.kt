package com.melroren.qube.feature.galvavik

/** A tab of the klass room: the curriculum, the questions (Q&A) and the notices; [label] is its `tab` route value. */
enum class KlassRoomTab(val label: String) {
    CURRICULUM("curriculum"),
    QUESTION("qna"),
    NOTICE("notice");

    companion object {
        val Curriculum get() = CURRICULUM
        val QnA get() = QUESTION
        val Notice get() = NOTICE
        val CurriculumPage get() = CURRICULUM
        val QuestionsPage get() = QUESTION
        val NoticePage get() = NOTICE
    }
}
