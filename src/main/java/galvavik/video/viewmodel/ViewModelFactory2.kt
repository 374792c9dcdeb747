/*
 * Factory that ignores the requested class and returns whatever the wrapped factory builds from
 * the given room, cast unchecked to VM.
 */
package galvavik.video.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.klass.model.OnlineKlassRoom

@Suppress("unused")
class ViewModelFactory2(
  private val provider: ViewModelFactory,
  private val dependencies: OnlineKlassRoom
) : ViewModelProvider.Factory {

  override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
    return provider.create(dependencies) as VM
  }

}
