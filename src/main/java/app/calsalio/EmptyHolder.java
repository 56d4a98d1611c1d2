/*
 * Declares an empty final class with no fields or methods.
 */
package app.calsalio;

public final class EmptyHolder {
}
