/*
 * Gallery permission-launcher callback that receives the grant map and ignores it.
 */
package app.gallery.permission

object GalleryResultIgnorer : (Map<String, @JvmSuppressWildcards Boolean>) -> Unit {
    override fun invoke(it: Map<String, Boolean>) {}
}
