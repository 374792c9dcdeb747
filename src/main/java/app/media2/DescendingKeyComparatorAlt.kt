/*
 * Sorts resolutions by height in descending order by comparing second against first.
 */
package app.media2

import app.model.video.Resolution

class DescendingKeyComparatorAlt : Comparator<Resolution> {
	override fun compare(first: Resolution, second: Resolution): Int = second.height.compareTo(first.height)
}
