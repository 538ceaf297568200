package app.coroutines2;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Atomic array that grows when an element is set past its end.
 */
public final class ResizableArray {

    @NotNull
    private volatile AtomicReferenceArray<Object> array;

    public ResizableArray(int initialSize) {
        this.array = new AtomicReferenceArray<Object>(initialSize);
    }

    public final int size() {
        return this.array.length();
    }

    /**
     * Returns element at given [index] or `null` if index is out of array bounds.
     */
    public final Object getOrNull(int index) {
        // Reads the field once, so the length check and the get see the same array. A negative
        // index still throws.
        AtomicReferenceArray a = this.array;
        return index < a.length() ? a.get(index) : null;
    }

    /**
     * Sets element at given [index] to the [value]. Resizes the underlying array if necessary.
     */
    public final void setOrGrow(int index, Object value) {
        AtomicReferenceArray a0 = this.array;
        int oldSize = a0.length();
        AtomicReferenceArray a;
        if (index < oldSize) {
            a = a0;
            a.set(index, value);
        } else {
            // Grows to at least double: size 4 with index 5 gives 8, and index 20 gives 21. Size 0
            // gives index + 1.
            int newSize = RangesKt.coerceAtLeast(index + 1, oldSize * 2);
            a = new AtomicReferenceArray(newSize);

            for (int i = 0; i < oldSize; ++i) {
                a.set(i, a0.get(i));
            }
            a.set(index, value);
            // Published only after copying and storing value, so readers never see a half-filled
            // array.
            this.array = a;
        }
    }
}
