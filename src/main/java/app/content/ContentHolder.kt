/*
 * Single-method interface that supplies a PreviewSortFlow, so a lambda can implement it.
 */
package app.content

import app.preview.PreviewSortFlow

fun interface ContentHolder {
    fun getRepository(): PreviewSortFlow
}
