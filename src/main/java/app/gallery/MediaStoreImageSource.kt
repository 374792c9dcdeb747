package app.gallery

import android.content.Context
import android.provider.MediaStore
import app.media.MediaSource
import menu.model.MenuItemsSource

class MediaStoreImageSource(
    private val context: Context,
) : MenuItemsSource {

    /**
     * Returns every row of the external image collection that has a title, path and MIME type, in the provider's default
     * order; yields an empty list when the resolver or the query returns null.
     */
    override fun getItems(): List<MediaSource> {
        return context.contentResolver?.run {
            query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf("_id", MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.TITLE),
                null,
                null,
                null
            )
        }?.run {
            mutableListOf<MediaSource>().apply {
                while (moveToNext()) {
                    // Column indices are looked up again for each row.
                    val idColumn = getColumnIndex(MediaStore.MediaColumns._ID)
                    val nameColumn = getColumnIndex(MediaStore.MediaColumns.DATA)
                    val sizeColumn = getColumnIndex(MediaStore.MediaColumns.SIZE)
                    val mimeType = getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
                    val title = getColumnIndex(MediaStore.MediaColumns.TITLE)

                    val id = getLong(idColumn)
                    // The TITLE column fills the authority field of MediaSource.
                    val authority = getString(title)
                    val size = getLong(sizeColumn)
                    val type = getString(mimeType)
                    val path = getString(nameColumn)

                    // Rows with a null title, path or MIME type are skipped.
                    if (authority != null && path != null && type != null) {
                        add(MediaSource(size, id.toString(), authority, path, type))
                    }
                }
            }.also {
                // The cursor is closed only after every row has been read.
                close()
            }
        }.orEmpty()
    }
}
