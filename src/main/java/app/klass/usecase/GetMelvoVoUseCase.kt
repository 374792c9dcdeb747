package app.klass.usecase

/** The offline klass room loader (app.galvavik.service.GetMelvoVoService) under the name its view model uses. */
typealias GetMelvoVoUseCase = feedback.remote.FeedBackRemoteSource
