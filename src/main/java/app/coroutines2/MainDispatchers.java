/*
 * Helpers for main-dispatcher loading: tryCreateDispatcher runs a factory and returns its
 * dispatcher, and createMissingDispatcher turns a failure, or no cause at all, into a thrown
 * exception.
 */
package app.coroutines2;

import java.util.List;

import kotlin.KotlinNothingValueException;

import async.Dispatcher;

public abstract class MainDispatchers {
    public static MissingMainDispatcher createMissingDispatcher$default(Throwable cause, String errorHint, int mask, Object marker) {
        // Bit 1 clears cause and bit 2 clears errorHint; mask 3 passes two nulls, mask 2 keeps the
        // cause.
        if ((mask & 1) != 0) {
            cause = null;
        }

        if ((mask & 2) != 0) {
            errorHint = null;
        }

        return createMissingDispatcher(cause, errorHint);
    }

    public static final MissingMainDispatcher createMissingDispatcher(Throwable cause, String errorHint) {
        // Without a cause a fixed IllegalStateException is thrown; with one, the original
        // throwable is rethrown as is.
        if (cause == null) {
            missingDispatcherError();
            throw new KotlinNothingValueException();
        } else {
            throw sneakyThrow(cause);
        }
    }

    public static final boolean isMissingDispatcher(Dispatcher dispatcher) {
        return dispatcher.getImmediate() instanceof MissingMainDispatcher;
    }

    public static final Void missingDispatcherError() {
        throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
    }

    public static final Dispatcher tryCreateDispatcher(MainDispatcherFactory factory, List factories) {
        Dispatcher dispatcher;
        try {
            dispatcher = factory.createDispatcher(factories);
        } catch (Throwable e) {
            // The factory's exception leaves this method rethrown by createMissingDispatcher, not
            // wrapped.
            dispatcher = createMissingDispatcher(e, factory.getName());
        }

        return dispatcher;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked throwable passes without wrapping.
        throw (T) thrown;
    }
}
