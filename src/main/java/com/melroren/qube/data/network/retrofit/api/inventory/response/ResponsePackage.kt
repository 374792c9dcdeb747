package com.melroren.qube.data.network.retrofit.api.inventory.response

import app.bundle.PackageInfo2
import com.google.gson.annotations.SerializedName

/**
 * The backticks are needed because package is a Kotlin keyword.
 */
data class ResponsePackage(
    @SerializedName("package") val `package`: Package,
    @SerializedName("klasses") val klasses: List<ResponseKlass>
) {
    class Package(
        @SerializedName("key") val key: String,
        @SerializedName("title") val title: String,
        @SerializedName("coverImage") val coverImage: String,
    )

    // Maps this response and each of its klasses to the domain model.
    fun toDomain(): PackageInfo2 {
        /**
         * Arguments are positional: key, title, coverImage, then klasses in their original order;
         * an empty list maps to an empty one.
         */
        return PackageInfo2(
            `package`.key,
            `package`.title,
            `package`.coverImage,
            klasses.map { it.toKlassItem() }
        )
    }
}
