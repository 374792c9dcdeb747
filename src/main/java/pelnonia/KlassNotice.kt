/*
 * Shows a class room's notices as a paged list, picking an error view with retry, an empty notice
 * or the list from the pager's load states. The view model comes from a factory fed by an entry
 * point on the hosting activity, and it owns the paging flow collected here.
 */
package pelnonia

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.alertdialog.AlertDialogEventListener
import app.context.findActivity
import app.error5.ErrorWithRetry
import app.notice.ui.TicketListContent
import app.session2.SessionFactoryProvider
import dagger.hilt.EntryPoints
import notice.model.KlassNoticeUiModel
import ui.notice.showEmptyNotice

@Composable
fun KlassNoticeScreen(
  modifier: Modifier,
  contentPadding: PaddingValues,
  klassRoomId: Long,
  onExpand: (KlassNoticeUiModel) -> Unit,
) {

  val activity = LocalContext.current.findActivity()
  // Passed to the factory as its assisted factory, which builds the view model for klassRoomId.
  val sessionFactory = EntryPoints.get(activity, SessionFactoryProvider::class.java).sessionFactory
  val savedStateFactory = KlassNoticeViewModelFactory(sessionFactory, klassRoomId = klassRoomId)

  // The factory runs only when no KlassNoticeViewModel exists yet in the current owner; after that
  // the stored one is returned with its original klassRoomId.
  val viewModel = viewModel<KlassNoticeViewModel>(factory = savedStateFactory)

  viewModel.AlertDialogEventListener()

  val lazyPagingItems = viewModel.state.collectAsLazyPagingItems()

  val refreshState = lazyPagingItems.loadState.refresh
  when {
    refreshState is LoadState.Error -> {
      ErrorWithRetry(
        modifier = modifier.fillMaxWidth(),
        throwable = refreshState.error,
        onClickRetry = viewModel::getKlassNotice,
      )
    }
    // All three checks are needed: the initial one-item placeholder has itemCount 1, so it falls
    // through to the list instead of the empty notice.
    refreshState is LoadState.NotLoading &&
      lazyPagingItems.loadState.append.endOfPaginationReached &&
      lazyPagingItems.itemCount == 0 -> {
      showEmptyNotice()
    }
    else -> {
      TicketListContent(
        modifier = modifier.fillMaxWidth(),
        contentPadding = contentPadding,
        model = lazyPagingItems,
        onItemClick = onExpand,
      )
    }
  }
}
