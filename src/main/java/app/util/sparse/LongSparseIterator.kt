/*
 * Iterates the keys of a LongSparseArray in index order. hasNext reads the size on each call, so
 * removals during iteration shift which keys come next.
 */
package app.util.sparse

import android.annotation.SuppressLint
import android.util.LongSparseArray

class LongSparseIterator(val array: LongSparseArray<Any>) : LongIterator() {
    var index: Int = 0
    @SuppressLint("ClassVerificationFailure")
    override fun hasNext(): Boolean {
        return index < array.size()
    }

    @SuppressLint("ClassVerificationFailure")
    override fun nextLong(): Long {
        return array.keyAt(index++)
    }
}
