/*
 * Holds one eagerly created EmptyHolder, built when the class initializes.
 */
package app.login2;

public final class EmptyHolder {

    public static final EmptyHolder instance;

    static {
        EmptyHolder emptyHolder = new EmptyHolder();
        instance = emptyHolder;
    }
}
