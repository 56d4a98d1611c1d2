/*
 * Empty interface; it declares no members and acts only as a type.
 */
package app.state3;

public interface UiEvent {
}
