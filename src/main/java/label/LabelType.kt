package label

/** The look of a question card's label: [Type1] answered, [Type2] waiting for an answer. */
enum class LabelType {
    Type1,
    Type2,
}
