/*
 * Abstract Dispatcher that also implements Delay; isMissingDispatcher tests for it.
 */
package app.coroutines2;

import async.Dispatcher;

public abstract class MissingMainDispatcher extends Dispatcher implements kotlinx.coroutines.Delay {
}
