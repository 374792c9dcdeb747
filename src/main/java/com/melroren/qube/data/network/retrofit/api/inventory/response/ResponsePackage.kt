package com.melroren.qube.data.network.retrofit.api.inventory.response

import app.bundle.PackageInfo2
import he.b_2
import app.ui.drag.AppHelpers

/**
 * The backticks are needed because package is a Kotlin keyword.
 */
data class ResponsePackage(
    @b_2("package") val `package`: Package,
    @b_2("klasses") val klasses: List<ResponseKlass>
) {
    class Package(
        @b_2("key") val key: String,
        @b_2("title") val title: String,
        @b_2("coverImage") val coverImage: String,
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
            klasses.map { AppHelpers.toKlassItem(it) }
        )
    }
}
