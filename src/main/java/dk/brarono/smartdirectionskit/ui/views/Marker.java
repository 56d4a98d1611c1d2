/*
 * Empty interface with no members; implementing it adds no behaviour.
 */
package dk.brarono.smartdirectionskit.ui.views;

public interface Marker {
}
