package app.klass.model

/** A part of the klass room that the tenant turns on: the curriculum always, Q&A and notices by feature. */
enum class KlassTabType {
    Curriculum,
    QnA,
    Notice,
}
