package feature.intro.viewmodel

/**
 * 현재 라우트를 제공하는 인터페이스
 */
interface RouteProvider {
    /**
     * Returns an IntroViewModelProvider rather than a plain route value.
     */
    fun currentRoute(): IntroViewModelProvider
}
