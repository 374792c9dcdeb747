/*
 * Shared lazy-list item content that draws an EmptyPlaceholder for every index and ignores the
 * index itself.
 */
package datacase.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

val LAZY_ITEM_CONTENT: @Composable LazyItemScope.(index: Int) -> Unit = { EmptyPlaceholder() }
