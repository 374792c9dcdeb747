package xf

typealias NavigationFlags = flags.NavigationFlags
