/*
 * Holds one eagerly created Companion, built when the class initializes.
 */
package app.login2;

public final class Companion {

    public static final Companion instance;

    static {
        Companion companion = new Companion();
        instance = companion;
    }
}
