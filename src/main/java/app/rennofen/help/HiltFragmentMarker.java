/*
 * Declares an empty final class with no fields or methods.
 */
package app.rennofen.help;

public final class HiltFragmentMarker {}
