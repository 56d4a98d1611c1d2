/*
 * Time picker event carrying the index of the chart item that was clicked; equality and hash
 * depend on that index alone, so two clicks on the same item compare equal.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.camera.camera2.internal.r0_2;

public final class Clicked extends TimePickerEvent {
    public final int itemIndex;

    public Clicked(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Clicked)) {
            return false;
        }
        Clicked clicked = (Clicked) obj;
        return this.itemIndex == clicked.itemIndex;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.itemIndex);
    }

    @Override
    public final String toString() {
        // The text is built by r0_2.f from the index and the literal prefix and suffix around it.
        return r0_2.f(this.itemIndex, "Clicked(itemIndex=", ")");
    }
}
