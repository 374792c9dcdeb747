/*
 * Declares one suspend call that sets a user's public or private visibility on a folder.
 */
package data.remote

interface FileVisibilityUpdater {
	suspend fun setVisibility(folderName: String, userId: String, isPublic: Boolean)
}
