/*
 * Segment of a concurrent list that packs two counts into one atomic int: pointers in the bits
 * from 16 up, and a low count that incPointers raises. It counts as removed when the int equals
 * getMaxSlots() and it is not the tail.
 */
package app.coroutines2;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.Volatile;

import async.Removable;

public abstract class ConcurrentSegment extends ConcurrentListNode implements Removable {
    @Volatile
    private volatile int cleanedAndPointers;
    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater
            .newUpdater(ConcurrentSegment.class, "cleanedAndPointers");
    public final long segmentId;

    public abstract int getMaxSlots();

    public ConcurrentSegment(long id, ConcurrentSegment prev, int pointers) {
        super(prev);
        this.segmentId = id;
        // Example: 2 pointers give 131072, with the low count at 0.
        this.cleanedAndPointers = pointers << 16;
    }

    public abstract void onCancellation(int index, Throwable cause, CoroutineContext context);

    @Override
    public boolean isRemoved() {
        return cleanedAndPointersUpdater.get(this) == getMaxSlots() && !isTail();
    }

    public final boolean tryDecPointers() {
        // Drops one pointer; with maxSlots 32, 65568 becomes 32, so this returns true unless it is
        // the tail.
        return cleanedAndPointersUpdater.addAndGet(this, -65536) == getMaxSlots() && !isTail();
    }

    public final void incPointers() {
        if (cleanedAndPointersUpdater.incrementAndGet(this) == getMaxSlots()) {
            remove();
        }

    }

    public final boolean tryIncPointers() {
        int cur;
        do {
            cur = cleanedAndPointersUpdater.get(this);
            if (cur == getMaxSlots() && !isTail()) {
                return false;
            }
        } while (!cleanedAndPointersUpdater.compareAndSet(this, cur, cur + 65536));

        return true;
    }
}
