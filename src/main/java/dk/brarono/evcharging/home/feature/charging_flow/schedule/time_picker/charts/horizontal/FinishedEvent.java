/*
 * A value object carrying one item index. Two instances are equal only when both are exactly this
 * class and hold the same index, and the hash comes from that index alone.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.camera.camera2.internal.r0_2;

public final class FinishedEvent extends ChartBase {
    public final int itemIndex;

    public FinishedEvent(int i) {
        this.itemIndex = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null or any other class is unequal, and ChartBase's own state plays no part in the
        // comparison.
        if (obj == null || FinishedEvent.class != obj.getClass()) {
            return false;
        }
        FinishedEvent finished = (FinishedEvent) obj;

        if (itemIndex != finished.itemIndex) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(itemIndex);
    }

    @Override
    public final String toString() {
        return r0_2.f(itemIndex, "Finished(itemIndex=", ")");
    }
}
