/*
 * Owns one ViewModelStore and returns it on every access, so view models scoped here share it.
 */
package feature.galvavik.question

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreHolder : ViewModelStoreOwner {
    private val storeHolder = ViewModelStore()

    override val viewModelStore: ViewModelStore get() {
        return storeHolder
    }
}
