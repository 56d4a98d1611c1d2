package app.evcharging.navigation;

/**
 * Empty marker interface. It declares no members to implement.
 */
public interface Marker {
}
