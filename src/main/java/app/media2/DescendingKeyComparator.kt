/*
 * Orders resolutions by height, tallest first, by swapping compareTo's operands.
 */
package app.media2

import app.model.video.Resolution

class DescendingKeyComparator : Comparator<Resolution> {
	override fun compare(first: Resolution, second: Resolution): Int =
		second.height.compareTo(first.height)
}
