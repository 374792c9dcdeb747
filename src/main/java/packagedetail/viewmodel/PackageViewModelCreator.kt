/*
 * Builds a PackageDetailViewModel from a package key and a transaction key.
 */
package packagedetail.viewmodel

interface PackageViewModelCreator {
    fun create(packageKey: String, transactionKey: String): PackageDetailViewModel
}
