package app.session2

import pelnonia.KlassNoticeViewModel

/**
 * Entry point of the activity component that hands out the klass-room notice view model factory.
 */
interface SessionFactoryProvider {
    val sessionFactory: KlassNoticeViewModel.Factory
}
