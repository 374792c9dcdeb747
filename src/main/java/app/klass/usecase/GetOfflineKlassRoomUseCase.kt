package app.klass.usecase

/** The offline klass room loader (app.galvavik.service.GetOfflineKlassRoomService) under the name its view model uses. */
typealias GetOfflineKlassRoomUseCase = feedback.remote.FeedBackRemoteSource
