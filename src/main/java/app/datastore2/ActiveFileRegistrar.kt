/*
 * Produces the store's file and records its absolute path in the shared activeFiles set, so a
 * second registration of the same path fails.
 */
package app.datastore2

import java.io.File

internal class ActiveFileRegistrar(private val store: CourseTicketFlow<Any>) : () -> File {
    override fun invoke(): File {
        val file = store.fileProducer()
        val absolutePath = file.absolutePath
        // The check and the add run under the same CourseTicketFlow.lock, so two threads
        // registering one path cannot both pass the check. The second one gets an
        // IllegalStateException from check.
        synchronized(CourseTicketFlow.lock) {
            check(!CourseTicketFlow.activeFiles.contains(absolutePath)) {
                "There are multiple DataStores active for the same file: $file. You should either " +
                    "maintain your DataStore as a singleton or confirm that there is no two " +
                    "DataStore's active on the same file (by confirming that the scope is " +
                    "cancelled)."
            }
            CourseTicketFlow.activeFiles.add(absolutePath)
        }
        return file
    }
}
