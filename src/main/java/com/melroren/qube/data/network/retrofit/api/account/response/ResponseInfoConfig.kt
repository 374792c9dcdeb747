package com.melroren.qube.data.network.retrofit.api.account.response

import he.b_2
import info.InfoConfig

/**
 * 레트로핏 응답 모델입니다. toDomain()으로 도메인 모델로 변환됩니다.
 */
data class ResponseInfoConfig(
    @b_2("name") val name: String,
    @b_2("label") val label: String,
    @b_2("options") val options: List<Option>,
    @b_2("require") val require: Boolean,
    @b_2("valueType") val valueType: String,
    @b_2("requireCertification") val requireCertification: Boolean,
    @b_2("helperText") val helperText: String?,
    @b_2("conditions") val conditions: List<Condition>?
) {
    data class Option(
        @b_2("label") val label: String,
        @b_2("value") val value: String
    )

    /**
     * The value is typed Any, so its runtime type depends on how the response was parsed.
     */
    data class Condition(
        @b_2("valuePath") val valuePath: String,
        @b_2("valueType") val valueType: String,
        @b_2("value") val value: Any,
        @b_2("conclusion") val conclusion: String
    )

    /**
     * Conditions that are null stay null instead of becoming an empty list, so callers can tell an
     * absent field from an empty one. Options keep their response order.
     */
    fun toDomain(): InfoConfig {
        return InfoConfig(
            name = this.name,
            label = this.label,
            options = this.options.map { InfoConfig.Option(it.label, it.value) },
            require = this.require,
            valueType = this.valueType,
            requireCertification = this.requireCertification,
            conditions = this.conditions?.map {
                // The value is passed through without conversion.
                InfoConfig.Condition(
                    valuePath = it.valuePath,
                    valueType = it.valueType,
                    value = it.value,
                    conclusion = it.conclusion
                )
            }
        )
    }
}
