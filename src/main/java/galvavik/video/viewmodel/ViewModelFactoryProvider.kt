/*
 * Supplies the ViewModelFactory used to build video lesson view models.
 */
package galvavik.video.viewmodel

interface ViewModelFactoryProvider {

    fun getFactory5(): ViewModelFactory
}
