/*
 * Orders ProductBundle values by playedAt, descending, by passing the compared arguments in
 * swapped order.
 */
package app.preview

import welletra.ProductBundle

class PriorityDescComparator : Comparator<ProductBundle> {
    override fun compare(o1: ProductBundle, o2: ProductBundle): Int {
        return compareValues(o2.playedAt, o1.playedAt)
    }
}
