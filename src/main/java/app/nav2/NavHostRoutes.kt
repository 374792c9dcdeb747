package app.nav2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * These route strings are the contract for navigate() calls, and callers must build the same
 * literal text. The content lambdas pass no arguments to the NavRoutes calls.
 */
fun NavGraphBuilder.NavHostRoutes() {
    composable("home") {
        NavRoutes.HomeRoute()
    }

    composable("tickets") {
        NavRoutes.TicketsRoute()
    }

    // courseKey fills exactly one path segment, so "courses/abc" sets it to "abc", and a value
    // containing "/" matches no route.
    composable(
        "courses/{courseKey}",
        arguments = listOf(
            navArgument("courseKey") {
                type = NavType.StringType
            }
        )
    ) {
        NavRoutes.CourseRoute()
    }

    composable("raltaDor") {
        NavRoutes.RaltaDorRoute()
    }

    composable("downloaded") {
        NavRoutes.DownloadedRoute()
    }

    composable("myPage") {
        NavRoutes.MyPageRoute()
    }

    composable(
        "packageDetail?{query}",
        arguments = listOf(
            navArgument("query") {
                type = NavType.StringType
            }
        )
    ) {
        NavRoutes.PackageDetailRoute()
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
        NavRoutes.GalvaVikRoute()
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
        NavRoutes.MelvoVoRoute()
    }

    composable("setting") {
        NavRoutes.SettingRoute()
    }

    composable("myQuestion") {
        NavRoutes.MyQuestionRoute()
    }

    composable("question") {
        NavRoutes.QuestionRoute()
    }

    composable("feedback") {
        NavRoutes.FeedbackRoute()
    }

    composable("debug") {
        NavRoutes.DebugRoute()
    }

    composable("accountManagement") {
        NavRoutes.AccountManagementRoute()
    }

    composable("speedTest") {
        NavRoutes.SpeedTestRoute()
    }

    composable("qrcode") {
        NavRoutes.QrCodeRoute()
    }

    // The board paths differ by their trailing literal segment. "board/b1/item/i1/comments"
    // matches only the comments route below, not this one.
    composable(
        route = "board/{boardKey}/item/{itemKey}",
        arguments = listOf(
            navArgument("boardKey") { type = NavType.StringType },
            navArgument("itemKey") { type = NavType.StringType }
        ),
    ) {
        NavRoutes.BoardItemRoute()
    }

    composable(
        route = "board/{boardKey}/item/{itemKey}/comments",
        arguments = listOf(
            navArgument("boardKey") { type = NavType.StringType },
            navArgument("itemKey") { type = NavType.StringType }
        ),
    ) {
        NavRoutes.BoardItemCommentsRoute()
    }

    // "create" sits where the item routes have "item", so this route takes a board key with no
    // item key.
    composable(
        route = "board/{boardKey}/create",
        arguments = listOf(
            navArgument("boardKey") { type = NavType.StringType },
        ),
    ) {
        NavRoutes.BoardCreateRoute()
    }

    composable(
        route = "board/{boardKey}/item/{itemKey}/modify",
        arguments = listOf(
            navArgument("boardKey") { type = NavType.StringType },
            navArgument("itemKey") { type = NavType.StringType }
        ),
    ) {
        NavRoutes.BoardItemModifyRoute()
    }
}
