package app.boardcreate

import dagger.assisted.AssistedFactory

/**
 * Dagger generates this factory; boardKey is supplied per screen.
 */
@AssistedFactory
interface BoardItemCreateAssistedFactory {
    // 팩토리의 create 메서드는 ViewModel이 자체적으로 주입받지 않는
    // 나머지 의존성(assisted injection)만 파라미터로 받습니다.
    fun create(boardKey: String): BoardItemCreateViewModel
}
