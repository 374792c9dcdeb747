/*
 * Error model with a nullable message, button label and retry callback, compared and hashed field
 * by field.
 */
package app.lesson.model

class CurriculumErrorModel {
    val message: String? = null
    val buttonLabel: String? = null
    val onClickRetry: (() -> Unit)? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurriculumErrorModel) return false
        // Fields are checked in order: message, then buttonLabel, then onClickRetry through
        // equals.
        return if (this.message != other.message) false else if (this.buttonLabel != other.buttonLabel) false else {
            this.onClickRetry == other.onClickRetry
        }
    }

    override fun hashCode(): Int {
        // Each null field counts as 0, so when all three are null the hash is 0.
        return ((message?.hashCode() ?: 0) * 31 + (buttonLabel?.hashCode() ?: 0)) * 31 + (onClickRetry?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "CurriculumErrorModel(message=$message, buttonLabel=$buttonLabel, onClickRetry=$onClickRetry)"
    }
}
