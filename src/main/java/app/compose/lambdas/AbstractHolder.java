/*
 * Declares an empty abstract base type with no fields or methods.
 */
package app.compose.lambdas;

public abstract class AbstractHolder {
}
