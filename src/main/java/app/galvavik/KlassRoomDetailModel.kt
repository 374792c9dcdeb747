package app.galvavik

data class KlassRoomDetailModel(
    val klassModel: KlassModel,
    val klassCompletionModels: List<KlassCompletionModel>,
    val lessonModel: LessonModel,
) {
  /** The detail view model's names: klass, completionModels, lesson. */
  constructor(
      completionModels: List<KlassCompletionModel>,
      klass: KlassModel,
      lesson: LessonModel,
  ) : this(klass, completionModels, lesson)

  data class KlassModel(
      val klassTitle: String,
      val klassProgressRate: String,
  )

  data class KlassCompletionModel(
      val progressRate: Int,
      val count: Int,
      val maxCount: Int,
      val isCompleted: Boolean,
      val completionDescription: String,
  ) {
    /** The detail view model's names: rate, total, title. */
    constructor(title: String, rate: Int, count: Int, total: Int, isCompleted: Boolean) :
        this(rate, count, total, isCompleted, title)
  }

  /**
   * Equality also compares the three lambdas, which match only when they are the same instance, so
   * rebuilding callbacks makes otherwise equal models unequal.
   */
  data class LessonModel(
      val lessonTitle: String,
      val lessonProgressRate: String,
      val isDownloading: Boolean,
      val isDownloadCompleted: Boolean,
      val downloadProgress: Int,
      val isVisibleAttachmentButton: Boolean,
      val isVisibleDownloadButton: Boolean,
      val onClickAttachmentDownload: () -> Unit,
      val onClickDownload: () -> Unit,
      val isVisiblePlayTrackButton: Boolean,
      val isExpandPlayTrack: Boolean,
      val onClickPlayTrack: () -> Unit,
  ) {
    /** The detail view model's names. */
    constructor(
        title: String,
        progress: String,
        downloadInProgress: Boolean,
        isDownloadSuccessfully: Boolean,
        downloadProgress: Int,
        isAttachmentVisible: Boolean,
        isDownloadButtonVisible: Boolean,
        showPlayableTrack: Boolean,
        enabledPlayableTrack: Boolean,
        onClickAttachmentDownload: () -> Unit,
        onClickVideoDownload: () -> Unit,
        onClickPlayTrack: () -> Unit,
    ) : this(
        title, progress, downloadInProgress, isDownloadSuccessfully, downloadProgress, isAttachmentVisible,
        isDownloadButtonVisible, onClickAttachmentDownload, onClickVideoDownload, showPlayableTrack,
        enabledPlayableTrack, onClickPlayTrack,
    )
  }

  companion object {
    @get:JvmName("getEmptyModel")
    val Empty get() = empty

    /**
     * Placeholder before real data arrives: blank titles, both progress rates the string "0", no
     * completion entries, every button hidden, every click a no-op.
     */
    val empty = KlassRoomDetailModel(
        klassModel = KlassModel(
            klassTitle = "",
            klassProgressRate = "0",
        ),
        klassCompletionModels = emptyList(),
        lessonModel = LessonModel(
            lessonTitle = "",
            lessonProgressRate = "0",
            isDownloading = false,
            isDownloadCompleted = false,
            downloadProgress = 0,
            isVisibleAttachmentButton = false,
            isVisibleDownloadButton = false,
            onClickAttachmentDownload = {},
            onClickDownload = {},
            isVisiblePlayTrackButton = false,
            isExpandPlayTrack = false,
            onClickPlayTrack = {},
        ),
    )
  }
}
