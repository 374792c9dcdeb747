/*
 * Plain function that passes the chapter id straight to the view model's loadChapter.
 */
package syvonia

fun RequestLoadChapterSuspend(viewModel: KlassRoomViewModel, chapterId: String) {
    viewModel.loadChapter(chapterId)
}
