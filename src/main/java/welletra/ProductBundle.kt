/*
 * Groups a local product ticket with its child klass tickets and downloaded lessons, with typed
 * accessors that throw when the product is another kind. A package or course bundle splits into
 * one klass bundle per child, each keeping only the downloads whose ticketKey equals that child's
 * klass ticket key, and playedAt recurses through those child bundles for the latest play time.
 */
package welletra

import app.download4.DownloadItem

class ProductBundle(
    val product: LocalProductTicket,
    val childProduct: List<LocalKlassTicket>,
    val downloadedLessons: List<DownloadItem>
) {
    /**
     * A klass bundle has no child tickets; its downloads are its own lessons.
     */
    constructor(
        klass: LocalKlassTicket,
        downloadedLessons: List<DownloadItem>
    ) : this(klass, emptyList(), downloadedLessons)

    val course: LocalCourseTicket
        get() = when (product) {
            is LocalCourseTicket -> product
            else -> throw IllegalArgumentException("product is not Course")
        }

    val klass: LocalKlassTicket
        get() =
            when (product) {
                is LocalKlassTicket -> product
                else -> throw IllegalArgumentException("product is not Klass")
            }

    val downloadedLessonsOfKlass: List<DownloadItem>
        get() =
            when (product) {
                is LocalKlassTicket -> downloadedLessons
                else -> throw IllegalArgumentException("product is not Klass")
            }

    val packageTicket: LocalPackageTicket
        get() =
            when (product) {
                is LocalPackageTicket -> product
                else -> throw IllegalArgumentException("product is not Course")
            }

    /** The product's own key, the same as [productKey] for the three product kinds. */
    val key: String
        get() = product.key

    /**
     * Reads the kind-specific key field; a LocalProductTicket that is none of the three kinds
     * throws IllegalStateException.
     */
    val productKey: String
        get() = when (product) {
            is LocalKlassTicket -> klass.klassTicketKey
            is LocalPackageTicket -> packageTicket.packageKey
            is LocalCourseTicket -> course.courseTicketKey
            else -> throw IllegalStateException("product is not Klass or Course")
        }

    fun getChildBundles(): List<ProductBundle> {
        val childProductTickets = when (product) {
                is LocalPackageTicket, is LocalCourseTicket -> childProduct
                else -> throw IllegalArgumentException("product is not Package or Course")
        }

        // Example: children A and B with downloads keyed A, A and C give A two lessons, give B
        // none, and drop C.
        return childProductTickets.map { childTicket ->
            ProductBundle(
                childTicket,
                downloadedLessons.filter { it.ticketKey == childTicket.klassTicketKey }
            )
        }
    }

    /**
     * Largest playedAt.time among a klass's downloads, or among the child bundles for a package or
     * course; 0 when there are none, and other kinds throw from getChildBundles.
     */
    val playedAt: Long
        get() = when(product) {
            is LocalKlassTicket -> {
                downloadedLessons.maxOfOrNull { downloadItem ->
                    downloadItem.playedAt.time
                }
            }

            else -> {
                getChildBundles().maxOfOrNull { childBundle ->
                    childBundle.playedAt
                }
            }
        } ?: 0

}
