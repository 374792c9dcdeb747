package selvevex

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import base.BaseViewModelHandler
import base.LocalStringProvider
import bottomsheet.LocalBottomSheetStateHolder
import bottomsheet.OnReceivedBottomSheetState
import app.ui.buttons.ActionButton
import button.IconTextChip
import button.OutlinedActionButton
import androidx.compose.foundation.layout.Spacer
import com.melroren.qube.R
import app.context.findActivity
import dagger.hilt.android.EntryPointAccessors
import gallery.GalleryImagePicker
import kotlinx.coroutines.flow.collectLatest
import lesson2.Lesson
import lesson2.LessonType
import media.MediaImage
import app.questions.QuestionDescription
import feature.galvavik.question.KlassRoomQuestionSheetViewModel
import questionviewmodel.KlassRoomQuestionViewModelEntryPoint
import feature.galvavik.question.KlassRoomQuestionViewModelFactory
import questionviewmodel.QuestionViewModelStoreOwner
import app.bottomsheet.model.BottomSheetUiModel
import app.bottomsheet.model.QuestionSheetUiModel
import sheettype.ButtonType
import style.toTextStyle
import app.richtext.StyledText
import qube.textfield.QMultiLineTextField
import themecolor.LocalAppColors
import themetypography.LocalAppTypography
import timeline.formatTimeLine
import unnamed.ImageRow
import util.localizedString
import util.withTestTag

@Composable
fun KlassRoomQuestionSheetScreen(
    uiModel: BottomSheetUiModel?,
    klassRoomId: Long?,
    lesson: Lesson?,
    timeLineMillis: Long,
    onTemporarySave: (QuestionSheetUiModel) -> Unit,
    onDone: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Without a klass room id nothing is drawn. Returning here lets later lines, such as
    // registerQuestion(id), rely on a non-null id.
    val id = klassRoomId ?: return
    val ctx = LocalContext.current
    val bottomSheetStateHolder = LocalBottomSheetStateHolder.current
    // A passed-in model must be a QuestionSheetUiModel, or the cast throws. When none is
    // given, the sheet starts in CREATE mode for the current lesson, and the timeline chip shows
    // only for VIDEO lessons.
    val model = (uiModel as QuestionSheetUiModel?) ?: QuestionSheetUiModel(
        "",
        "질문 하기",
        "",
        "",
        emptyList(),
        lesson?.key,
        lesson?.title,
        lesson?.type,
        null,
        "",
        lesson?.type == LessonType.VIDEO,
        true,
        false,
        true,
        ButtonType.CREATE,
        false,
        "",
    )
    // The store owner is remembered with this composable, so the view model lives only while the
    // sheet is in composition. Reopening the sheet gives a fresh view model.
    val viewModelStoreOwner = remember { QuestionViewModelStoreOwner() }
    val assistedFactory = EntryPointAccessors.fromActivity(
        LocalContext.current.findActivity(),
        KlassRoomQuestionViewModelEntryPoint::class.java,
    ).assistedFactory()
    // The factory builds the view model only the first time for this owner. Later recompositions
    // get the existing instance, so a changed model is not applied to it.
    val vm = viewModel<KlassRoomQuestionSheetViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = KlassRoomQuestionViewModelFactory(assistedFactory, model),
    )
    BaseViewModelHandler(vm)
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    var showGallery by remember { mutableStateOf(false) }
    val ui by vm.uiState.collectAsState()
    // The text is seeded from ui.content only once. Later changes to ui.content do not overwrite
    // what the user typed.
    var text by remember { mutableStateOf(ui.content) }
    // 유효성 검사
    LaunchedEffect(text) { if (text.length in 5..10000 && text.isNotEmpty()) { vm.setErrorMessage("", false) } }
    // 진입 시 입력창에 포커스
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    // 바텀시트 상태 변경 시 닫기 처리
    OnReceivedBottomSheetState { sheetState ->
        when (ui.buttonType) {
            // In NONE mode, closing the sheet saves a draft instead of asking, using the current
            // text as content.
            ButtonType.NONE -> {
                val message = ctx.getString(R.string.snackbar_question_temp_save_done)
                vm.showMessage(message)
                onTemporarySave((ui as QuestionSheetUiModel).copy(content = text))
            }
            else -> {
                if (vm.hasUnsavedChanges()) {
                    vm.showCloseConfirmDialog()
                } else {
                    onDismissRequest()
                }
            }
        }
    }
    // 뒤로가기 처리
    BackHandler {
        // Back in CREATE mode always saves a draft and never shows the confirm dialog. It uses
        // vm.draftContent, which onValueChanged keeps equal to text.
        if (ui.buttonType == ButtonType.CREATE) {
            val current = vm.uiModelState.value as QuestionSheetUiModel
            vm.showMessage(vm.context.getString(R.string.snackbar_question_temp_save_done))
            vm.temporarySaveChannel.trySend(current.copy(content = vm.draftContent))
        } else if (vm.hasUnsavedChanges()) {
            vm.showCloseConfirmDialog()
        } else {
            onDismissRequest()
        }
    }
    // 임시저장 이벤트 전달
    LaunchedEffect(Unit) {
        // Keyed on Unit, so one collector lasts as long as the composable. A new draft cancels
        // forwarding of the previous one if that is still running.
        vm.eventFlow3.collectLatest {
            onTemporarySave(it)
        }
    }
    // 뷰모델 이벤트 처리
    LaunchedEffect(vm.questionEventFlow) {
        // The collector keeps the onDismissRequest and onDone from the composition that started
        // it. It is rebuilt only when the eventFlow instance changes.
        vm.questionEventFlow.collect(ViewModelEventCollector(onDismissRequest, bottomSheetStateHolder, vm, onDone))
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp)
            .pointerInput(Unit) {
                // A tap on empty space drops focus without forcing it.
                detectTapGestures(onTap = { focusManager.clearFocus(false) })
            },
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
        ) {
            // 타임라인 추가 버튼
            if (ui.isVisibleTimeLine) {
                IconTextChip(
                    modifier = Modifier.padding(top = 12.dp).align(Alignment.Start),
                    leadingIcon = if (ui.timeLine.isEmpty()) painterResource(R.drawable.addtime_20) else null,
                    trailingIcon = if (ui.timeLine.isEmpty()) null else painterResource(R.drawable.delete_20),
                    label = when (ui.timeLine.isEmpty()) {
                        true -> localizedString(R.string.button_klass_room_question_add_timeline)
                        else -> ui.timeLine
                    },
                    onClick = {
                        if (ui.isTimeLineEnabled) {
                            // With no timeline yet, a tap stamps the current playback time.
                            // Otherwise it removes the timeline. Seconds are truncated, so 83500
                            // ms is formatted from 83 s.
                            when (ui.timeLine.isEmpty()) {
                                true -> {
                                    val uiModelState = vm.uiModelState
                                    val current = uiModelState.value as QuestionSheetUiModel
                                    // This writes the view model's state directly, so the chip
                                    // label switches to the formatted time on the next
                                    // recomposition.
                                    uiModelState.value = current.copy(
                                        timeLineMillis = timeLineMillis,
                                        timeLine = formatTimeLine(current.timeLineFormat, timeLineMillis / 1000L),
                                    )
                                }
                                else -> vm.removeTimeLine(lesson)
                            }
                        }
                    },
                )
            }

            // 멀티라인 입력창
            QMultiLineTextField(
                modifier = Modifier
                    .height(192.dp)
                    .padding(top = 12.dp)
                    .withTestTag("text_field_create_question")
                    .focusRequester(focusRequester),
                value = text,
                onValueChanged = { text = it; vm.draftContent = it },
                isError = ui.isError,
                hint = localizedString(R.string.textfield_question_placeholder),
                maxLength = 0,
                onClearClicked = { focusManager.clearFocus(false) },
            )

            // 오류 메시지 표시
            AnimatedVisibility(visible = ui.isError) {
                StyledText(
                    modifier = Modifier.padding(top = 4.dp),
                    inputText = ui.errorMessage,
                    color = LocalAppColors.current.error,
                    style = LocalAppTypography.current.caption.toTextStyle(),
                )
            }

            // 이미지 첨부
            ImageRow(
                modifier = Modifier,
                isLoading = ui.isImageUpLoading,
                loadingText = ui.imageLoadingText,
                canAddImage = ui.images.size < 5,
                onAddClicked = { showGallery = true },
                onRemoved = { image -> vm.removeImage(image) },
                mediaJobList = ui.images,
            )

            Spacer(Modifier.padding(8.dp))

            // 질문 가이드라인
            QuestionDescription(modifier = Modifier.padding(top = 12.dp))
            Spacer(Modifier.padding(12.dp))

            // 하단 버튼 영역
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // 닫기 버튼
                OutlinedActionButton(
                    modifier = Modifier.weight(1f),
                    text = LocalStringProvider.current.getString(R.string.button_close),
                    testTag = "button_question_close",
                    onClick = {
                        when (ui.buttonType) {
                            // This follows the same rule as the sheet-state handler above. NONE
                            // saves a draft, and other modes confirm only when there are unsaved
                            // changes. Unlike Back, CREATE mode asks here.
                            ButtonType.NONE -> {
                                val message = ctx.getString(R.string.snackbar_question_temp_save_done)
                                vm.showMessage(message)
                                onTemporarySave((ui as QuestionSheetUiModel).copy(content = text))
                            }
                            else -> {
                                val hasChanges = vm.hasUnsavedChanges()
                                when (hasChanges) {
                                    true -> vm.showCloseConfirmDialog()
                                    false -> onDismissRequest()
                                }
                            }
                        }
                    },
                    enabled = ui.isButtonEnabled,
                )

                // 등록/수정 버튼
                ActionButton(
                    modifier = Modifier.weight(1f),
                    text = when (ui.buttonType == ButtonType.CREATE) {
                        // The label follows the button type: register in CREATE mode, save in
                        // every other mode.
                        true -> LocalStringProvider.current.getString(R.string.button_register)
                        false -> LocalStringProvider.current.getString(R.string.button_save)
                    },
                    testTag = "button_question_create",
                    onClick = { when (ui.buttonType == ButtonType.CREATE) {
                        // id is non-null here because the screen returned early without it.
                        true -> vm.registerQuestion(id)
                        false -> vm.modifyQuestion()
                    } },
                    enabled = ui.isButtonEnabled,
                )
            }

        }

        // 갤러리 이미지 선택
        if (showGallery) {
            // The picker may only fill the remaining slots out of 5. With 3 images attached, at
            // most 2 more can be chosen. ImageRow offers adding only below 5, so the limit is at
            // least 1 when the picker is opened from it.
            GalleryImagePicker(
                onDismissRequest = { showGallery = false },
                onImagesSelected = { galleryImages ->
                    val images = galleryImages.map { image ->
                        MediaImage(0L, image.path, image.name, image.mimeType, image.size)
                    }
                    vm.addImages(images)
                },
                maxSelection = 5 - ui.images.size,
            )
        }
    }
}
