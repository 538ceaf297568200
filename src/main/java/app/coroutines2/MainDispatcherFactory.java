/*
 * Contract for a provider found through ServiceLoader: a name, a priority used to choose among
 * providers, and a builder that receives the full provider list.
 */
package app.coroutines2;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import async.Dispatcher;

public interface MainDispatcherFactory {
    String getName();

    int getLoadPriority();

    Dispatcher createDispatcher(List factories) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
