/*
 * Holds one shared, eagerly created instance of a BrareRixAction subclass.
 */
package app.consumption.action;

public final class SingletonB extends BrareRixAction {
    public static final SingletonB INSTANCE = new SingletonB();
}
