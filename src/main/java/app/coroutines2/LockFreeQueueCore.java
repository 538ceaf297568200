/*
 * Lock-free queue front end that keeps the current QueueSegment in one atomic reference and
 * forwards adds, removals and close to it. When a segment answers 1 on add or EMPTY_MARKER on
 * removal, the caller CASes the reference to cur.next() and retries. A failed CAS just means
 * another thread already moved it, and the loop rereads.
 */
package app.coroutines2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.Volatile;

import org.jetbrains.annotations.Nullable;

public class LockFreeQueueCore {

    @Volatile
    @Nullable
    private volatile Object _cur;
    public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater
            .newUpdater(LockFreeQueueCore.class, Object.class, "_cur");

    public LockFreeQueueCore(boolean singleConsumer) {
        this._cur = new QueueSegment(8, singleConsumer);
    }

    public final boolean tryAddLast(Object element) {
        while (true) {
            QueueSegment cur = (QueueSegment) updater.get(this);
            // 0 means added and 2 returns false; any other result loops, after moving past the
            // segment on 1.
            int res = cur.addLast(element);
            if (res == 0) {
                return true;
            }
            if (res == 1) {
                updater.compareAndSet(this, cur, cur.next());
            } else if (res == 2) {
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            QueueSegment cur = (QueueSegment) updater.get(this);
            // Closes the current segment and returns once it reports closed, moving past each
            // segment that cannot be closed.
            if (cur.close()) {
                return;
            }
            updater.compareAndSet(this, cur, cur.next());
        }
    }

    public final int size() {
        return ((QueueSegment) updater.get(this)).size();
    }

    public final Object removeFirstOrNull() {
        while (true) {
            QueueSegment cur = (QueueSegment) updater.get(this);
            Object result = cur.removeFirst();
            // Every result except EMPTY_MARKER, null included, goes back to the caller.
            if (result != QueueSegment.EMPTY_MARKER) {
                return result;
            }
            updater.compareAndSet(this, cur, cur.next());
        }
    }
}
