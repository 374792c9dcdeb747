/*
 * Supplies the PackageViewModelCreator that builds package detail view models.
 */
package packagedetail.viewmodel

interface PackageViewModelCreatorProvider {

    fun getFactory(): PackageViewModelCreator
}
