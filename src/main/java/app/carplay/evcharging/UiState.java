/*
 * Empty base type that UI states such as ErrorState extend.
 */
package app.carplay.evcharging;

public abstract class UiState {
}
