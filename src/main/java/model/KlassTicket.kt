package model

typealias KlassTicket = app.ticket5.KlassTicket
