/*
 * A ViewModelStoreOwner backed by one ViewModelStore that is created with each holder.
 */
package packagedetail.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreHolder : ViewModelStoreOwner {

    private val store = ViewModelStore()
    override val viewModelStore: ViewModelStore get() = store
}
