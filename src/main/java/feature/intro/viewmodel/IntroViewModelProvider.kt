/*
 * Supplies IntroViewModel instances built for a possibly null tenant id.
 */
package feature.intro.viewmodel

interface IntroViewModelProvider {
    fun createViewModel(tenantId: String?): IntroViewModel
}
