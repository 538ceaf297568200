/*
 * Abstract base for dispatch(Object); toString prints the simple class name, '@' and a hex
 * address.
 */
package app.coroutines2;

import async.DebugStrings;

public abstract class Dispatchable {
    public abstract Object dispatch(Object value);

    @Override
    public String toString() {
        return DebugStrings.getClassSimpleName(this) + '@' + DebugStrings.getHexAddress(this);
    }
}
