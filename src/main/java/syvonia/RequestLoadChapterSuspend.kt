package syvonia

fun RequestLoadChapterSuspend(viewModel: GalvaVikViewModel, chapterId: String) {
    // Does not suspend; it only forwards the chapter id to loadChapter.
    viewModel.loadChapter(chapterId)
}
