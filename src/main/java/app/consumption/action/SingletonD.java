/*
 * Exposes a single BrareRixAction subclass instance, built once at class load.
 */
package app.consumption.action;

public final class SingletonD extends BrareRixAction {
    public static final SingletonD INSTANCE = new SingletonD();
}
