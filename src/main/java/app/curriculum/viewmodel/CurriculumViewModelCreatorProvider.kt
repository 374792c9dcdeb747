/*
 * Provides the CurriculumViewModelCreator instance to whoever needs one.
 */
package app.curriculum.viewmodel

interface CurriculumViewModelCreatorProvider {
    fun provideCurriculumViewModelCreator(): CurriculumViewModelCreator
}
