/*
 * Defines two shared instances, FIRST and SECOND, adding no state of its own.
 */
package dk.brarono.smartdirectionskit.ui.views;

public final class PinState extends RouteSelectionState {

    public static final PinState FIRST = new PinState();
    public static final PinState SECOND = new PinState();
}
