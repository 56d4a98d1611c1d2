/*
 * Time picker event for a drag in progress, holding the horizontal position and the index of the
 * item under it; equals, hashCode and toString all cover both fields.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

public final class Dragging extends TimePickerEvent {
    public final int itemIndex;
    public final float xPosition;

    public Dragging(float xPosition, int itemIndex) {
        this.xPosition = xPosition;
        this.itemIndex = itemIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dragging)) {
            return false;
        }
        Dragging dragging = (Dragging) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode, so events that are equal also share a hash.
        if (Float.compare(this.xPosition, dragging.xPosition) != 0) {
            return false;
        }
        return this.itemIndex == dragging.itemIndex;
    }

    @Override
    public final int hashCode() {
        // Example: a position whose Float.hashCode is h, with itemIndex 3, hashes to h * 31 + 3.
        return Integer.hashCode(this.itemIndex) + (Float.hashCode(this.xPosition) * 31);
    }

    @Override
    public final String toString() {
        return "Dragging(xPosition=" + this.xPosition + ", itemIndex=" + this.itemIndex + ')';
    }
}
