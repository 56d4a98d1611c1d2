/*
 * List item with one public mutable VehicleCallback, null until set.
 */
package app.coroutines;

import app.addvehicle.VehicleCallback;

public final class StateHolder implements listui.ListItem {
    public VehicleCallback state;
}
