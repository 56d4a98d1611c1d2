/*
 * Empty final class with no fields, methods or behaviour.
 */
package app.animation;

public final class Placeholder {
}
