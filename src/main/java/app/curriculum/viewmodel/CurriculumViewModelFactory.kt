/*
 * Adapts a CurriculumViewModelCreator and fixed room params to ViewModelProvider.Factory.
 */
package app.curriculum.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.klass.model.OnlineKlassRoom

class CurriculumViewModelFactory(
    private val creator: CurriculumViewModelCreator,
    private val params: OnlineKlassRoom
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        return creator.create(params) as VM
    }
}
