package questionviewmodel

/** The graph's entry point that hands out the klass room question sheet's view model creator. */
typealias KlassRoomQuestionViewModelEntryPoint = feature.galvavik.question.BottomSheetViewModelCreatorProvider

typealias QuestionViewModelStoreOwner = feature.galvavik.question.ViewModelStoreHolder
