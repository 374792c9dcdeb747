/*
 * Supplies a list of media sources synchronously, with no arguments.
 */
package menu.model

import app.media.MediaSource

interface MenuItemsSource {
    fun getItems(): List<MediaSource>
}
