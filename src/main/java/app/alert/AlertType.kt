package app.alert

typealias AlertType = app.ui.event.ShowAlertEvent.ButtonTheme
