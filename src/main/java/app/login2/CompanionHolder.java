/*
 * Interface constant that exposes the shared Companion instance under the name Companion.
 */
package app.login2;

public interface CompanionHolder {

    public static final Companion Companion = app.login2.Companion.instance;
}
