/*
 * Maps each navigation destination to a composable lambda that runs in an AnimatedContentScope
 * (aliased l_2) and receives the NavBackStackEntry (aliased h_2). Some routes read named arguments
 * directly from the entry's arguments bundle. Others parse one "query" string argument into a
 * key/value map and pick fields from it. A missing argument becomes an empty string, 0L, false or
 * null instead of stopping composition. The lambdas share no state, and each one composes its
 * screen.
 */
package app.nav2

import account.management.AccountChangeScreen
import androidx.compose.runtime.Composable
import app.board.comment.BoardItemCommentScreen
import app.board2.BoardScreen
import app.boardcreate.BoardItemCreateScreen
import app.course.detail.CourseDetailScreen
import app.debug.DebugScreen
import app.download.ui.DownloadScreen
import app.prilavel.KlassRoomScreen
import app.question.QuestionScreen
import app.speedtest.SpeedTestScreen
import app.tickets.screen.TicketsScreen
import app.raltador.TicketHideScreen
import app.ui.util.RouteReturnEffect
import boardmodify.BoardItemModifyScreen
import com.melroren.qube.feature.qrcode.QRCodeScreen
import downloaded.ui.DownloadedScreen
import feature.setting.ui.SettingScreen as Content
import feedback.report.FeedBackScreen
import home.HomeScreen
import androidx.navigation.NavBackStackEntry as h_2
import packagedetail.PackageDetailScreen
import profile.ui.MyPageScreen
import androidx.compose.animation.AnimatedContentScope as l_2
import util.parseQuery

// Composable content shown for each navigation destination; arguments are read from the back stack entry.
internal object NavRoutes {

    val WelcomeRoute: @Composable l_2.(h_2) -> Unit = {
        HomeScreen()
    }

    val NoticeRoute: @Composable l_2.(h_2) -> Unit = {
        TicketsScreen()
    }

    /**
     * If the arguments bundle is null or lacks "courseKey", the screen gets an empty key.
     */
    val CourseRoute: @Composable l_2.(h_2) -> Unit = {
        CourseDetailScreen(courseKey = it.arguments?.getString("courseKey") ?: "")
    }

    val SurveyRoute: @Composable l_2.(h_2) -> Unit = {
        TicketHideScreen()
    }

    val LibraryRoute: @Composable l_2.(h_2) -> Unit = {
        DownloadedScreen()
    }

    val SearchRoute: @Composable l_2.(h_2) -> Unit = {
        MyPageScreen()
    }

    /**
     * Both keys come from the map parsed from the "query" argument. A key that is absent from that
     * map is passed as "".
     */
    val PackageTransactionRoute: @Composable l_2.(h_2) -> Unit = {
        val query = parseQuery(it.arguments?.getString("query"))
        PackageDetailScreen(
            packageKey = query.getOrDefault("packageKey", ""),
            transactionKey = query.getOrDefault("transactionKey", "")
        )
    }

    /**
     * A klassId that is not a valid long falls back to 0L; for example, "klassId=abc" gives 0L.
     * "my-qna" is true only when its value is "true" in any letter case. ticketKey and tab stay
     * null when absent. After the screen, RouteReturnEffect is composed with a fixed key.
     */
    val KlassRoomRoute: @Composable l_2.(h_2) -> Unit = {
        val query = parseQuery(it.arguments?.getString("query"))
        KlassRoomScreen(
            klassId = query["klassId"]?.toLongOrNull() ?: 0L,
            ticketKey = query["ticketKey"],
            tab = query["tab"],
            isMyQna = query["my-qna"]?.toBoolean() ?: false
        )
        RouteReturnEffect("galvaVik")
    }

    /**
     * The initial downloaded lesson key is read from the "miteNiaKey" query entry. Both values
     * default to "".
     */
    val LessonDownloadRoute: @Composable l_2.(h_2) -> Unit = {
        val query = parseQuery(it.arguments?.getString("query"))
        DownloadScreen(
            ticketKey = query["ticketKey"] ?: "",
            initialDownloadedLessonKey = query["miteNiaKey"] ?: ""
        )
    }

    val BoardRoute: @Composable l_2.(h_2) -> Unit = {
        Content()
    }

    /**
     * Opens QuestionScreen with no question id and toNewQuestion set.
     */
    val CalendarRoute: @Composable l_2.(h_2) -> Unit = {
        QuestionScreen(questionId = null, toNewQuestion = true)
    }

    /**
     * Composes the same QuestionScreen call as CalendarRoute.
     */
    val ArchiveRoute: @Composable l_2.(h_2) -> Unit = {
        QuestionScreen(questionId = null, toNewQuestion = true)
    }

    val ProgressRoute: @Composable l_2.(h_2) -> Unit = {
        FeedBackScreen()
    }

    val BookmarkRoute: @Composable l_2.(h_2) -> Unit = {
        DebugScreen()
    }

    val ReviewRoute: @Composable l_2.(h_2) -> Unit = {
        AccountChangeScreen()
    }

    val ExamRoute: @Composable l_2.(h_2) -> Unit = {
        SpeedTestScreen()
    }

    val QrCodeRoute: @Composable l_2.(h_2) -> Unit = {
        QRCodeScreen()
    }

    /**
     * Both keys are read from the bundle's named arguments, not from a query string, and default
     * to "".
     */
    val BoardItemRoute: @Composable l_2.(h_2) -> Unit = {
        BoardScreen(
            boardKey = it.arguments?.getString("boardKey") ?: "",
            itemKey = it.arguments?.getString("itemKey") ?: ""
        )
    }

    /**
     * Reads the same two arguments as BoardItemRoute and passes them to the comment screen.
     */
    val BoardOnlyRoute: @Composable l_2.(h_2) -> Unit = {
        BoardItemCommentScreen(
            boardKey = it.arguments?.getString("boardKey") ?: "",
            itemKey = it.arguments?.getString("itemKey") ?: ""
        )
    }

    /**
     * Reads only boardKey, since no item key is passed to the create screen.
     */
    val BoardDetailRoute: @Composable l_2.(h_2) -> Unit = {
        BoardItemCreateScreen(boardKey = it.arguments?.getString("boardKey") ?: "")
    }

    /**
     * Reads boardKey and itemKey with "" defaults and passes them to the modify screen.
     */
    val LoginRoute: @Composable l_2.(h_2) -> Unit = {
        BoardItemModifyScreen(
            boardKey = it.arguments?.getString("boardKey") ?: "",
            itemKey = it.arguments?.getString("itemKey") ?: ""
        )
    }
}
