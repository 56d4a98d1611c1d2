/*
 * Declares a yes-or-no test over five int arguments.
 */
package app.dispatch4;

public interface Checker {
    boolean test(int first, int second, int third, int fourth, int fifth);

}
