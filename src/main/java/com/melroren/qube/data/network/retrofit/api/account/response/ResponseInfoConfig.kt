package com.melroren.qube.data.network.retrofit.api.account.response

import com.google.gson.annotations.SerializedName
import info.InfoConfig

/**
 * 레트로핏 응답 모델입니다. toDomain()으로 도메인 모델로 변환됩니다.
 */
data class ResponseInfoConfig(
    @SerializedName("name") val name: String,
    @SerializedName("label") val label: String,
    @SerializedName("options") val options: List<Option>,
    @SerializedName("require") val require: Boolean,
    @SerializedName("valueType") val valueType: String,
    @SerializedName("requireCertification") val requireCertification: Boolean,
    @SerializedName("helperText") val helperText: String?,
    @SerializedName("conditions") val conditions: List<Condition>?
) {
    data class Option(
        @SerializedName("label") val label: String,
        @SerializedName("value") val value: String
    )

    /**
     * Because value is typed Any, Gson picks its runtime type from the JSON token; for example, a
     * number arrives as Double. It is passed on unchanged.
     */
    data class Condition(
        @SerializedName("valuePath") val valuePath: String,
        @SerializedName("valueType") val valueType: String,
        @SerializedName("value") val value: Any,
        @SerializedName("conclusion") val conclusion: String
    )

    fun toDomain(): InfoConfig {
        return InfoConfig(
            name = this.name,
            label = this.label,
            options = this.options.map { InfoConfig.Option(it.label, it.value) },
            require = this.require,
            valueType = this.valueType,
            requireCertification = this.requireCertification,
            conditions = this.conditions?.map {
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
