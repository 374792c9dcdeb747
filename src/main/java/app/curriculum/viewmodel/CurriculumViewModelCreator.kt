/*
 * Builds a CurriculumViewModel for a given OnlineKlassRoom.
 */
package app.curriculum.viewmodel

import app.klass.model.OnlineKlassRoom

interface CurriculumViewModelCreator {
    fun create(params: OnlineKlassRoom): CurriculumViewModel
}
