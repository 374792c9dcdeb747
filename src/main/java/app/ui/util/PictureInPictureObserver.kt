package app.ui.util

import androidx.compose.runtime.MutableState
import androidx.core.app.PictureInPictureModeChangedInfo

/**
 * PIP 모드 변경 정보를 Composable 상태에 반영합니다.
 * @param stateSetter PIP 모드 여부를 저장하는 상태
 */
class PictureInPictureObserver(
    private val stateSetter: MutableState<Boolean>
) : (PictureInPictureModeChangedInfo) -> Unit {
    override fun invoke(info: PictureInPictureModeChangedInfo) {
        // Writing the state recomposes its readers, and each callback replaces the earlier value.
        stateSetter.value = info.isInPictureInPictureMode
    }
}
