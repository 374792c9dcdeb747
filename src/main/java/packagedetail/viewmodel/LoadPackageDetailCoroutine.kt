/*
 * Fetches the package by its two keys and stores it in packageState.
 */
package packagedetail.viewmodel

suspend fun PackageDetailViewModel.loadPackageDetailCoroutine() {
    packageState.value = getPackageUseCase.fetch(packageKey, transactionKey)
}
