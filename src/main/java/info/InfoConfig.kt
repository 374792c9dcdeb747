/*
 * Describes one input field: name, label, value type and required flags, plus option and condition
 * lists that may be null.
 */
package info

data class InfoConfig(
    val name: String,
    val label: String,
    val options: List<Option>?,
    val require: Boolean,
    val valueType: String,
    val requireCertification: Boolean,
    val conditions: List<Condition>?
) {
    data class Option(val label: String, val value: String)
    data class Condition(
        val valuePath: String,
        val valueType: String,
        val value: Any,
        val conclusion: String
    )
}
