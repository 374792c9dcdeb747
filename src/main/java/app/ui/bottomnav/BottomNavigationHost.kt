/*
 * Builds the bar's four tabs and shows or hides the bar with a fade. The visible flag drives the
 * animation, and the tab list is passed straight to BottomNavigationBar.
 */
package app.ui.bottomnav

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.util.getString3
import com.melroren.qube.R

@Composable
fun BottomNavigationHost(
    modifier: Modifier = Modifier,
    visible: Boolean = true,
) {
    // The list is rebuilt on every recomposition. Each route string must match the navigation
    // graph exactly, because the bar compares it with the current destination route.
    val navigationItems = listOf(
        NavigationItem("\ud648", "home", R.drawable.nav_home_20),
        NavigationItem(
            getString3(R.string.bottom_navigation_tickets),
            "tickets",
            R.drawable.nav_lecturelist_20
        ),
        NavigationItem(
            getString3(R.string.bottom_navigation_downloaded),
            "downloaded",
            R.drawable.nav_download_20
        ),
        NavigationItem(
            getString3(R.string.bottom_navigation_mypage),
            "myPage",
            R.drawable.nav_mypage_20
        )
    )
    // Once the fade-out finishes, the bar leaves the composition.
    AnimatedVisibility(
        modifier = modifier,
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        BottomNavigationBar(navigationItems = navigationItems)
    }

}
