package app.tracklist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * One shared lambda instance, so TrackList passes the same content every recomposition.
 */
object GuideSingletons {

    /**
     * 터치 가이드를 보여주는 람다.
     * 정적 컨텐츠이므로 싱글턴으로 한 번만 생성한다.
     */
    val guideLambda: @Composable LazyItemScope.() -> Unit =
        @Composable { GuideContent() }
}
