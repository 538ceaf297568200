/*
 * Rejects parallelism below 1 with IllegalArgumentException: 0 or -3 fail, 1 passes.
 */
package app.coroutines2;

public abstract class ParallelismChecks {
    public static final void checkParallelism(final int n) {
        if (n < 1) {
            throw new IllegalArgumentException(("Expected positive parallelism level, but got " + n).toString());
        }
    }
}
