/*
 * Serves the menu items source's items as lessons, reading them again through the getter on every
 * access.
 */
package app.gallery.service

import app.lesson2.LessonProvider
import app.media.MediaSource
import menu.model.MenuItemsSource

class GalleryService(val galleryRepository: MenuItemsSource) : LessonProvider {

    override val lessons: List<MediaSource>
        get() = galleryRepository.items
}
