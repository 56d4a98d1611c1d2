/*
 * Declares no methods, so it serves only as a type tag.
 */
package app.settings;

public interface DialogOptionMarker {
}
