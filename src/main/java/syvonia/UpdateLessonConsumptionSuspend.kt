/*
 * Hands the given consumption to update on the view model's getLessonFlowByChapterKeyUseCase
 * property.
 */
package syvonia

import lesson2.LessonConsumption

fun UpdateLessonConsumptionSuspend(
    viewModel: KlassRoomViewModel,
    consumption: LessonConsumption
) {
    viewModel.getLessonFlowByChapterKeyUseCase.update(lessonConsumption = consumption)
}
