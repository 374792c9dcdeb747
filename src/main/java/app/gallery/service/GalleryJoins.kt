package app.gallery.service

import menu.model.MenuItemsSource

internal val MenuItemsSource.items get() = getItems()
