/*
 * Final class with no members beyond its implicit default constructor.
 */
package app.login3;

public final class EmptyHolder {
}
