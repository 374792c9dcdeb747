/*
 * Suspending contract to load a package from its package, account and label keys.
 */
package app.data.source

interface PackageDataSource {
    suspend fun loadPackage(packageKey: String, accountKey: String, labelKey: String)
}
