/*
 * Answers platform-version questions. isAtLeastTiramisu accepts a released API level 33 or newer,
 * or an S_V2 device whose preview codename sorts at or after Tiramisu.
 */
package app.compat2

import android.os.Build
import android.os.ext.SdkExtensions

object SdkVersions {
    const val baseVersion: Int = 0

    fun isAtLeastTiramisu(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 &&
                        isAtLeastCodename("Tiramisu", Build.VERSION.CODENAME))
    }

    fun isAtLeastCodename(targetCodename: String, codename: String): Boolean {
        // Released builds report REL and never pass. Otherwise codenames compare as uppercase
        // strings, so UPSIDEDOWNCAKE passes for target TIRAMISU because U sorts after T.
        return codename != "REL" && (codename.uppercase() >= targetCodename.uppercase())
    }

    object ExtensionVersionReader {
        fun getExtensionVersion(sdk: Int): Int {
            return SdkExtensions.getExtensionVersion(sdk)
        }
    }

    init {
        // SdkExtensions exists only from API level R, so every extension read is guarded by that
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionVersionReader.getExtensionVersion(Build.VERSION_CODES.R)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionVersionReader.getExtensionVersion(Build.VERSION_CODES.S)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionVersionReader.getExtensionVersion(33)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionVersionReader.getExtensionVersion(1_000_000)
        }
    }
}
