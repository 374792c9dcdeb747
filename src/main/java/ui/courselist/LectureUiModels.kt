package ui.courselist

/** The downloaded tab's row models under the names its list uses. */
typealias LectureUiModel = BaseUiModel
typealias SelectableLectureUiModel = SelectableUiModel
typealias ExpandableLectureUiModel = ExpandableUiModel
