package app.navigation

typealias NavigationFlag = flags.NavigationFlags
