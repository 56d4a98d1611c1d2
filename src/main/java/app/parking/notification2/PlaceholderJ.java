/*
 * An empty final class with no fields, methods or behaviour.
 */
package app.parking.notification2;

public final class PlaceholderJ {
}
