/*
 * Supplies one fixed e_2 without suspending; instances are equal exactly when their e_2 values are
 * equal, and the hash follows that value.
 */
package app.size

import coil.size.e_2

class FixedSizeResolver(val size: e_2) : SizeProvider {
    override suspend fun size(): e_2 {
        return size
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is FixedSizeResolver && size == other.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
