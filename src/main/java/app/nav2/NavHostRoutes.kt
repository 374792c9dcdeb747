/*
 * Registers the screen destinations of the graph, each as a route string mapped to a NavRoutes
 * function. Every destination passes its content lambda's receiver scope and its NavBackStackEntry
 * straight through, so the route function reads any arguments from that entry. Plain routes take
 * no arguments. Routes with braces declare each placeholder as a string argument, both in path
 * segments such as courses/{courseKey} and after a question mark. The controller resolves a
 * navigate call by matching its string against these patterns, so the fixed parts of a caller's
 * string must match one of them exactly.
 */
package app.nav2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

fun NavGraphBuilder.NavHostRoutes() {
    composable("home") {
        NavRoutes.WelcomeRoute(this, it)
    }

    composable("tickets") {
        NavRoutes.NoticeRoute(this, it)
    }

    // A call such as courses/abc matches this pattern and stores "abc" in the entry under
    // courseKey.
    composable(
        "courses/{courseKey}",
        arguments = listOf(
            navArgument("courseKey") {
                type = NavType.StringType
            }
        )
    ) {
        NavRoutes.CourseRoute(this, it)
    }

    composable("raltaDor") {
        NavRoutes.SurveyRoute(this, it)
    }

    composable("downloaded") {
        NavRoutes.LibraryRoute(this, it)
    }

    composable("myPage") {
        NavRoutes.SearchRoute(this, it)
    }

    composable(
        "packageDetail?{query}",
        arguments = listOf(
            navArgument("query") {
                type = NavType.StringType
            }
        )
    ) {
        NavRoutes.PackageTransactionRoute(this, it)
    }

    composable(
        "galvaVik?{query}",
        arguments = listOf(
            navArgument("query") {
                type = NavType.StringType
            }
        )
    )
    {
        NavRoutes.KlassRoomRoute(this, it)
    }

    composable(
        "melvoVo?{query}",
        arguments = listOf(
            navArgument("query") {
                type = NavType.StringType
            }
        )
    )
    {
        NavRoutes.LessonDownloadRoute(this, it)
    }

    composable("setting") {
        NavRoutes.BoardRoute(this, it)
    }

    composable("myQuestion") {
        NavRoutes.CalendarRoute(this, it)
    }

    composable("question") {
        NavRoutes.ArchiveRoute(this, it)
    }

    composable("feedback") {
        NavRoutes.ProgressRoute(this, it)
    }

    composable("debug") {
        NavRoutes.BookmarkRoute(this, it)
    }

    composable("accountManagement") {
        NavRoutes.ReviewRoute(this, it)
    }

    composable("speedTest") {
        NavRoutes.ExamRoute(this, it)
    }

    composable("qrcode") {
        NavRoutes.QrCodeRoute(this, it)
    }

    // These four board routes share the board/{boardKey} prefix but differ in their trailing
    // segments, so board/1/item/2 and board/1/item/2/comments reach different route functions.
    composable(
        route = "board/{boardKey}/item/{itemKey}",
        arguments = listOf(
            navArgument("boardKey") { type = NavType.StringType },
            navArgument("itemKey") { type = NavType.StringType }
        ),
    ) {
        NavRoutes.BoardItemRoute(this, it)
    }

    composable(
        route = "board/{boardKey}/item/{itemKey}/comments",
        arguments = listOf(
            navArgument("boardKey") { type = NavType.StringType },
            navArgument("itemKey") { type = NavType.StringType }
        ),
    ) {
        NavRoutes.BoardOnlyRoute(this, it)
    }

    composable(
        route = "board/{boardKey}/create",
        arguments = listOf(
            navArgument("boardKey") { type = NavType.StringType },
        ),
    ) {
        NavRoutes.BoardDetailRoute(this, it)
    }

    // The modify path carries the same two keys as the item route, with modify as its last
    // segment.
    composable(
        route = "board/{boardKey}/item/{itemKey}/modify",
        arguments = listOf(
            navArgument("boardKey") { type = NavType.StringType },
            navArgument("itemKey") { type = NavType.StringType }
        ),
    ) {
        NavRoutes.LoginRoute(this, it)
    }
}
