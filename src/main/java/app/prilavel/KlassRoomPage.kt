package app.prilavel

typealias KlassRoomPage = com.melroren.qube.feature.galvavik.KlassRoomTab
typealias KlassRoomTab = com.melroren.qube.feature.galvavik.KlassRoomTab
typealias RoomPage = com.melroren.qube.feature.galvavik.KlassRoomTab
