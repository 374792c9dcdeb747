/*
 * Renders the success state of a comment thread as a count header, then either an empty-state box
 * or a keyed lazy list, then an optional editor pinned below. Three effects link state to the UI:
 * one scrolls when the comment count grows, one clears focus on each event from the flow, and one
 * requests focus when the mode becomes update. The focusRequester is shared by that effect and the
 * editor input, so it only takes focus while the editor is shown. All callbacks come from uiState,
 * and the screen itself keeps only scroll, previous count and focus objects.
 */
package screen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.comment.CommentCount
import app.comment.CommentItem
import app.comment.showReviewInput
import app.datacase.DataCaseSection
import board.comment.ui.BoardCommentState
import board.comment.ui.CommentInputMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * 게시글 댓글(보드 아이템 댓글) 성공 상태일 때 보여지는 메인 화면입니다.
 *
 * 특징:
 * - 전체 댓글 목록 표시
 * - 댓글이 없을 때의 빈 상태 UI(DataCaseSection)
 * - 댓글이 추가되면 마지막 댓글로 애니메이션 스크롤
 * - 하단 편집 섹션 표시 (등록, 수정 모드 지원)
 * - 수정 모드일 때 자동 포커스 유도
 *
 * @param uiState 보드 댓글 UI 상태 (Success 객체)
 * @param eventClearFocus 키보드 포커스 해제를 요청하는 이벤트 Flow
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun BoardItemCommentSuccessScreen(
    uiState: BoardCommentState.Success,
    eventClearFocus: Flow<Unit>,
) {
    val comments = uiState.comments
    val listState = rememberLazyListState()
    // Holds the count seen on the last run of the scroll effect; starting at 0 keeps the first
    // load from scrolling. Example: 0→5 no scroll, 5→6 scrolls to index 5, 6→4 after a delete does
    // not scroll.
    val previousSize = remember { mutableIntStateOf(0) }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // 댓글 리스트 변경 감지 및 스크롤 (댓글이 추가되면 마지막 댓글로 이동)
    LaunchedEffect(comments.size) {
        if (previousSize.intValue > 0 && previousSize.intValue < comments.size) {
            // The guard means size exceeds a previous count of at least 1 here, so the target
            // index is never negative.
            listState.animateScrollToItem(comments.size - 1)
        }
        // Stored after the check so the comparison above always uses the old count.
        previousSize.intValue = comments.size
    }

    // 외부 포커스 해제 이벤트 수집
    LaunchedEffect(eventClearFocus) {
        // Keyed on the flow instance, so passing a new flow cancels the old collection and starts
        // again.
        eventClearFocus.collectLatest { focusManager.clearFocus() }
    }

    // 에디터 모드가 수정(UPDATE)일 때 자동으로 포커스 획득
    LaunchedEffect(uiState.editorMode) {
        if (uiState.editorMode == CommentInputMode.UPDATE) {
            // requestFocus throws when the requester is not attached to a composed node, e.g.
            // while isVisibleEditor is false, and the catch turns that into no focus change.
            try {
                focusRequester.requestFocus()
            } catch (_: Exception) {}
        }
    }

    // imePadding lifts the editor above the keyboard, and a tap anywhere in the column clears
    // focus.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .pointerInput(Unit) {
                detectTapGestures(onTap = { focusManager.clearFocus() })
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 상단 댓글 건수 표시
        CommentCount(commentCount = uiState.commentCount)

        // Both branches take weight(1f), so the editor stays at the bottom whether or not comments
        // exist.
        if (comments.isEmpty()) {
            // 댓글이 없을 때 가이드 화면 출력
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                DataCaseSection(
                    titleValue = "등록된 댓글이 없어요",
                )
            }
        } else {
            // 댓글 목록 렌더링
            LazyColumn(
                modifier = Modifier.weight(1f),
                state = listState,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Stable keys let animateItemPlacement animate moves and keep scroll tied to
                // items; LazyColumn rejects duplicate keys. A null content type puts every row in
                // one reuse pool.
                items(
                    count = comments.size,
                    key = { index -> comments[index].key },
                    contentType = { null },
                ) { index ->
                    val data = comments[index]
                    // The delete callback is passed as the more-options action.
                    CommentItem(
                        modifier = Modifier.animateItemPlacement().fillMaxWidth(),
                        commentValue = data.contents,
                        dateValue = data.date,
                        displayNameValue = data.editor,
                        profileImageUrl = data.profileImage,
                        isVisibleMoreIcon = data.isVisibleMoreIcon,
                        moveMoreOptionRoot = data.onClickDelete,
                        moveUpdateRoot = data.onClickUpdate,
                    )
                }
            }
        }

        // 댓글 에디터 입력창 표시 (등록/수정)
        if (uiState.isVisibleEditor) {
            // REGISTER mode shows the numeric info, UPDATE mode shows the register text, and any
            // other mode shows neither.
            showReviewInput(
                modifier = Modifier.fillMaxWidth(),
                valueUpdateModel = uiState.editorValue,
                isRegisterEnabled = uiState.isEditorEnabled,
                onUpdateChange = uiState.onEditorValueChange,
                onClickCancel = uiState.onClickUpdateModelCancel,
                onClickRegister = uiState.onClickRegister,
                paddingValues = null,
                visibleNumericInfo = uiState.editorMode == CommentInputMode.REGISTER,
                visibleRegisterText = uiState.editorMode == CommentInputMode.UPDATE,
                focusRequester = focusRequester,
            )
        }
    }
}
