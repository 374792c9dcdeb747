/*
 * Draws a full-width row of equally weighted tabs, each an icon over a label, with a line along
 * the top edge. It reads the current route from the back stack of the nav controller supplied by
 * LocalNavController. The tab whose route equals that route is tinted as selected. Tapping a tab
 * navigates to its route.
 */
package app.ui.bottomnav

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.currentBackStackEntryAsState
import app.alertdialog.LocalNavController
import app.palette.backgroundColor
import app.richtext.StyledText
import app.textstyle.toTextStyle
import app.typography.TypographyProvider
import app.ui.util.testTag
import ui.theme.ThemeDefaults

@Composable
fun BottomNavigationBar(
    navigationItems: List<NavigationItem>
) {
    val navController = LocalNavController.current
    val indicatorColor = ThemeDefaults.defaultTheme.current.ripple

    // Reading the back stack as state makes the bar recompose whenever navigation changes it; with
    // no entry the route is null and no tab is selected.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor())
            // divider line along the top edge
            .drawWithContent {
                // The content is drawn first, so the line paints over the row background, and the
                // 1.dp top padding below keeps the tabs beneath it.
                drawContent()
                drawLine(
                    color = indicatorColor,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    strokeWidth = 1.dp.toPx()
                )
            }
            .padding(top = 1.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The index is used only to build each tab's test tag, such as bottom_navigation_item_0
        // for the first tab.
        navigationItems.forEachIndexed { index, item ->
            val isSelected = item.route == currentRoute

            // Each tab keeps its own interaction source across recompositions; with indication set
            // to null, a tap shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .background(backgroundColor())
                    .testTag("bottom_navigation_item_${index}")
                    .clickable(
                        interactionSource = interactionSource,
                        indication       = null,
                        onClickLabel = item.name,
                        role = null,
                        onClick = {
                            navController.navigate(item.route) {
                                // Everything above the start destination is popped while the start
                                // itself stays, so switching tabs does not keep growing the back
                                // stack.
                                popUpTo(navController.graph.startDestinationId) {
                                    inclusive = false
                                }
                                // Tapping the tab that is already on top does not push a second
                                // copy of it.
                                launchSingleTop = true

                                // Any state saved earlier for the target destination is restored
                                // rather than starting fresh.
                                restoreState = true
                            }
                        }
                    )
                    .padding(top = 8.dp, bottom = 5.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The selected tab uses the theme's secondary colour and every other tab uses
                // surface; the label follows the same rule.
                val iconColor =
                    if (isSelected) ThemeDefaults.defaultTheme.current.secondary else ThemeDefaults.defaultTheme.current.surface
                Icon(
                    painter = painterResource(id = item.icon),
                    contentDescription = item.name,
                    tint = iconColor
                )
                Spacer(modifier = Modifier.height(4.dp))
                val textColor =
                    if (isSelected) ThemeDefaults.defaultTheme.current.secondary else ThemeDefaults.defaultTheme.current.surface
                StyledText(
                    text = item.name,
                    color = textColor,
                    style = TypographyProvider.current.p5.toTextStyle()
                )
            }
        }
    }

}
