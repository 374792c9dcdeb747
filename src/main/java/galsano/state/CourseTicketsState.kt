/*
 * Models the states a course-ticket list can be in: empty or error with their UI models, loading,
 * or a loaded list that carries a refresh callback.
 */
package galsano.state

import ticket.model.CourseTicketUiModel
import ui.state.EmptyUiModel
import ui.state.ErrorUiModel

sealed class CourseTicketsState {
    data class Empty(val empty: EmptyUiModel) : CourseTicketsState()

    data class Error(val error: ErrorUiModel) : CourseTicketsState()

    data object Loading : CourseTicketsState()

    data class Success(
        val uiModel: List<CourseTicketUiModel>,
        val onClickRefresh: () -> Unit
    ) : CourseTicketsState()
}
