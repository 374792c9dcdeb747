/*
 * Holds one tab's label, navigation route and drawable resource id.
 */
package app.ui.bottomnav

data class NavigationItem(val name: String, val route: String, val icon: Int)
