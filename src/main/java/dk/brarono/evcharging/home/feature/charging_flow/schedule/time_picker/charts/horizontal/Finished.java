/*
 * Time picker event marking the end of an interaction at the given item index; equality and hash
 * use only that index.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.camera.camera2.internal.r0_2;

public final class Finished extends TimePickerEvent {
    public final int itemIndex;

    public Finished(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Finished)) {
            return false;
        }
        Finished finished = (Finished) obj;
        return this.itemIndex == finished.itemIndex;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.itemIndex);
    }

    @Override
    public final String toString() {
        // The text is built by r0_2.f from the index and the literal prefix and suffix around it.
        return r0_2.f(this.itemIndex, "Finished(itemIndex=", ")");
    }
}
