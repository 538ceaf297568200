/*
 * Chooses the main Dispatcher once, during class initialization: ServiceLoader finds each
 * MainDispatcherFactory, and the highest-priority one builds a dispatcher from the full list. The
 * result is kept in mainDispatcher; failure paths end in MainDispatchers, which throws instead of
 * returning.
 */
package app.coroutines2;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlin.sequences.SequencesKt;

import async.Dispatcher;

public final class MainDispatcherLoader {
    public static final MainDispatcherLoader INSTANCE = new MainDispatcherLoader();
    public static final Dispatcher mainDispatcher;

    public final Dispatcher loadMainDispatcher() {
        try {
            // The interface's own class loader is used, and the whole list is kept for the chosen
            // factory.
            List factories = SequencesKt.toList(SequencesKt.asSequence(ServiceLoader.load(MainDispatcherFactory.class,
                    MainDispatcherFactory.class.getClassLoader()).iterator()));
            Iterator iterator = factories.iterator();
            Object best;
            if (!iterator.hasNext()) {
                best = null;
            } else {
                best = iterator.next();
                if (iterator.hasNext()) {
                    int maxPriority = ((MainDispatcherFactory) best).getLoadPriority();
                    do {
                        Object candidate = iterator.next();
                        int priority = ((MainDispatcherFactory) candidate).getLoadPriority();
                        // Strict comparison keeps the earlier factory on a tie: priorities 1, 3, 3
                        // select the second.
                        if (maxPriority < priority) {
                            best = candidate;
                            maxPriority = priority;
                        }
                    } while (iterator.hasNext());
                }
            }

            MainDispatcherFactory factory = (MainDispatcherFactory) best;
            if (factory != null) {
                Dispatcher dispatcher = MainDispatchers.tryCreateDispatcher(factory, factories);
                if (dispatcher != null) {
                    return dispatcher;
                }
            }

            // Mask 3 clears both arguments, so this throws IllegalStateException into the catch
            // below.
            MainDispatchers.createMissingDispatcher$default(null, null, 3, null);
        } catch (Throwable cause) {
            // Mask 2 keeps the cause, which is rethrown unchanged and leaves loadMainDispatcher.
            MainDispatchers.createMissingDispatcher$default(cause, null, 2, null);
        }
        return null;
    }

    static {
        SystemProps.systemProp("kotlinx.coroutines.fast.service.loader", true);
        // An exception escaping here fails class initialization with ExceptionInInitializerError.
        mainDispatcher = INSTANCE.loadMainDispatcher();
    }
}
