package app.prilavel

typealias GalvaVikPage = com.melroren.qube.feature.galvavik.GalvaVikTab
typealias GalvaVikTab = com.melroren.qube.feature.galvavik.GalvaVikTab
typealias RoomPage = com.melroren.qube.feature.galvavik.GalvaVikTab
