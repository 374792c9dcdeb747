package app.galvavik.video.viewmodel

/** The video lesson screen's name for the activity entry point that hands out the view model factory. */
typealias VideoLessonViewModelFactoryProvider = galvavik.video.viewmodel.ViewModelFactoryProvider
