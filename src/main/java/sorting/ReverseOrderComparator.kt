/*
 * Swaps the arguments to invert compareTo order; reversed returns the NaturalOrderComparator
 * singleton.
 */
package sorting

internal object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
