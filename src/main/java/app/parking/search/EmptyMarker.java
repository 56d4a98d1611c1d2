/*
 * Declares a final class with no fields or methods.
 */
package app.parking.search;

public final class EmptyMarker {

}
