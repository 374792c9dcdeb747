/*
 * Shows the notice list for the current klass room, using the room id from the composition-local
 * state, and opens a tapped notice's detail web URL in the pelnoNiaWebView page after leaving
 * fullscreen.
 */
package galvavik.notice

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.galvavik.state.TypographyLocal
import app.ui.util.testTag
import pelnonia.KlassNoticeScreen

@Composable
fun NoticeScreen(
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    val state = TypographyLocal.current
    // Nothing is drawn while klassRoomInfo is null.
    val klassRoomInfo = state.klassRoomInfo.value ?: return
    KlassNoticeScreen(
        modifier = modifier.testTag("klass_room_info_notice_screen"),
        contentPadding = contentPadding,
        klassRoomId = klassRoomInfo.klassId,
        onExpand = { notice ->
            state.exitFullscreen()
            state.showPageModel(
                pageModel = "pelnoNiaWebView",
                redirectParams = mapOf(
                    "url" to notice.detailWebUrl,
                ),
            )
        },
    )
}
