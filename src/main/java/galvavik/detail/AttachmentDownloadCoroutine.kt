/*
 * Gets a permission state for the current klassRoom and shows a message for the no-network,
 * mobile-data and missing-permission states. The attachment is written only when that state's
 * canDownload is true.
 */
package galvavik.detail

import app.remote.DownloadPermissionState
import lesson2.Lesson

suspend fun KlassRoomDetailViewModel.downloadAttachment(item: Lesson) {
    val writer = attachmentDownloadUseCase.writerFor(klassRoom)
    when (writer) {
        DownloadPermissionState.NO_NETWORK_CONNECTION -> showMessage("네트워크 연결을 확인해주세요.")
        DownloadPermissionState.NO_WARNING -> { }
        DownloadPermissionState.USING_MOBILE_DATA -> showMessage("모바일 데이터를 사용해 첨부파일을 다운로드합니다.")
        DownloadPermissionState.HAS_NOT_PERMISSION -> showMessage("저장소 권한을 확인해주세요.")
    }
    // The token is loaded before the canDownload check, so it is read even when nothing is
    // written.
    val klassAccessToken = ticketTokenProvider.loadText()
    if (writer.canDownload) {
        attachmentDownloadUseCase.writeComment(
            klassRoom = klassRoom,
            klassAccessToken = klassAccessToken,
            item = item
        )
    }
}
