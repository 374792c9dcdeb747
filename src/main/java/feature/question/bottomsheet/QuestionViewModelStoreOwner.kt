/*
 * Each instance holds its own ViewModelStore and always returns it, so stored view models share
 * this owner's lifetime.
 */
package feature.question.bottomsheet

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class QuestionViewModelStoreOwner : ViewModelStoreOwner {
    private val store = ViewModelStore()

    override val viewModelStore: ViewModelStore
        get() = store
}
