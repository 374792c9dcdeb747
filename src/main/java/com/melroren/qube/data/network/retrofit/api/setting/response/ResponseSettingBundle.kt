/*
 * Holds the setting bundle that Gson parses and turns its feature switches into a Tenant Feature;
 * the status, buffering-report and logo fields stay here only.
 */
package com.melroren.qube.data.network.retrofit.api.setting.response

import tenant.Tenant.Feature
import com.google.gson.annotations.SerializedName

data class ResponseSettingBundle(
    @SerializedName("status")
    val status: String?,
    @SerializedName("useBufferingReport")
    val useBufferingReport: Boolean?,
    @SerializedName("useQna")
    val useQnA: Boolean,
    @SerializedName("useAnnouncement")
    val useAnnouncement: Boolean,
    @SerializedName("useQRCheckIn")
    val useQRCheckIn: Boolean?,
    @SerializedName("useCourse")
    val useCourse: Boolean?,
    @SerializedName("useMobileApp")
    val useMobileApp: Boolean,
    @SerializedName("logo")
    val logo: Logo,
    @SerializedName("logoDark")
    val logoDark: Logo?
) {
    /**
     * Wraps the logo string that the server nests under the value key.
     */
    data class Logo(
        @SerializedName("value")
        val value: String
    )

    /**
     * Nullable useQRCheckIn and useCourse become true only when the server sent true, so null
     * gives false.
     */
    fun toFeature(): Feature = Feature(
        useQnA = useQnA,
        useAnnouncement = useAnnouncement,
        useQRCheckIn = useQRCheckIn == true,
        useCourse = useCourse == true,
        useMobileApp = useMobileApp
    )
}
