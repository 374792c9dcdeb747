/*
 * Holds one urgent announcement, with its display window, term, title, message and runnable flag.
 * It replaces the generated hashCode and toString, while equals stays generated over the same
 * eight fields, so equal instances still hash equally.
 */
package announcement

import java.util.Date

data class UrgentAnnouncement(
    val key: String,
    val tenantId: String?,
    val startAt: Date,                  // 노출 시작 시각
    val endAt: Date,                    // 노출 종료 시각
    val term: Long,
    val title: String,
    val message: String,
    val runnable: Boolean
) {
    // 해시와 문자열 표현은 key, tenantId, title, message, term, startAt, endAt, runnable 순서를 따른다
    override fun hashCode(): Int {
        var result = key.hashCode()
        // A null tenantId adds 0 at this step, so the next fields are still folded in by
        // multiplying by 31.
        result = result * 31 + (tenantId?.hashCode() ?: 0)
        result = result * 31 + title.hashCode()
        result = result * 31 + message.hashCode()
        result = result * 31 + term.hashCode()
        result = result * 31 + startAt.hashCode()
        result = result * 31 + endAt.hashCode()
        result = result * 31 + runnable.hashCode()
        return result
    }

    /**
     * The printed label is SollaLin and not the class name, so log searches must use that text.
     */
    override fun toString(): String =
        "SollaLin(key=$key, tenantId=$tenantId, title=$title, message=$message, term=$term, " +
            "startAt=$startAt, endAt=$endAt, runnable=$runnable)"
}
