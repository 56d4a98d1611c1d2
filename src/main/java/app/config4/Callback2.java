/*
 * A callback with no arguments and no result, run through invoke.
 */
package app.config4;

public interface Callback2 {
    void invoke();
}
