/*
 * Declares an empty final class with no fields or methods.
 */
package app.tracking2;

public final class Placeholder {
}
