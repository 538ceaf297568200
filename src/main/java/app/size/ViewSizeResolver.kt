/*
 * Adapts a View to coil's ViewSizeResolver and takes its size lookup from that interface. Equality
 * and hash depend on both the view and subtractPadding.
 */
package app.size

import android.view.View

class ViewSizeResolver(
    override val view: View,
    override val subtractPadding: Boolean,
) : coil.size.ViewSizeResolver<View> {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ViewSizeResolver) {
            if (view == other.view && subtractPadding == other.subtractPadding) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // The 31 multiplier keeps the same view with different padding flags from hashing alike.
        return view.hashCode() * 31 + subtractPadding.hashCode()
    }
}
