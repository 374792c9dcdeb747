/*
 * Pairs a version name with a version code, both stored as strings.
 */
package app.config

data class Version(
    val versionName: String,
    val versionCode: String,
)
