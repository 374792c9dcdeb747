/*
 * Owns its own ViewModelStore, created with this object, so view models can be scoped to it.
 */
package pelnotia.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider: ViewModelStoreOwner {
    override val viewModelStore = ViewModelStore()
}
