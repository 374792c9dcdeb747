package app.session2

import pelnonia.PelnoNiaViewModel

/**
 * Entry point of the activity component that hands out the klass-room notice view model factory.
 */
interface SessionFactoryProvider {
    val sessionFactory: PelnoNiaViewModel.Factory
}
