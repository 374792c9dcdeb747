package app.curriculum.viewmodel

import app.klass.model.OnlineGalvaVik

interface CurriculumViewModelCreator {
    /**
     * Each call builds a view model for the given room.
     */
    fun create(params: OnlineGalvaVik): CurriculumViewModel
}
