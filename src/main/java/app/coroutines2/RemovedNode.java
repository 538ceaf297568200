/*
 * Immutable wrapper around a LockFreeLinkedListNode; toString shows it as Removed[node] using the
 * node's own toString.
 */
package app.coroutines2;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class RemovedNode {
    public final LockFreeLinkedListNode node;

    public RemovedNode(LockFreeLinkedListNode node) {
        this.node = node;
    }

    @Override
    public String toString() {
        return "Removed[" + this.node + ']';
    }
}
