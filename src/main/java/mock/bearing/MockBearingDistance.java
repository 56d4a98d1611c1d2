/*
 * Immutable value holding a start and end coordinate pair, a distance, and initial and final
 * bearings. Equality, hashing and the text form are each built from all seven fields, so two
 * instances match only when every field matches.
 */
package mock.bearing;

import androidx.camera.camera2.internal.r0_2;
import androidx.compose.material3.l5_2;

import okio.a_2;

public final class MockBearingDistance {

    /**
     * Coordinates are doubles while distance and bearings are floats. No range or unit is checked
     * on any of them.
     */
    public final double fromLatitude;
    public final double fromLongitude;
    public final double toLatitude;
    public final double toLongitude;
    public final float distance;
    public final float initialBearing;
    public final float finalBearing;

    public MockBearingDistance(double fromLatitude, double fromLongitude, double toLatitude, double toLongitude, float distance, float initialBearing, float finalBearing) {
        this.fromLatitude = fromLatitude;
        this.fromLongitude = fromLongitude;
        this.toLatitude = toLatitude;
        this.toLongitude = toLongitude;
        this.distance = distance;
        this.initialBearing = initialBearing;
        this.finalBearing = finalBearing;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MockBearingDistance)) {
            return false;
        }
        MockBearingDistance distance2 = (MockBearingDistance) other;
        // Double.compare and Float.compare treat NaN as equal to itself and 0.0 as unequal to
        // -0.0, unlike ==. So two instances holding NaN coordinates still compare equal.
        if (Double.compare(this.fromLatitude, distance2.fromLatitude) != 0 || Double.compare(this.fromLongitude, distance2.fromLongitude) != 0 || Double.compare(this.toLatitude, distance2.toLatitude) != 0 || Double.compare(this.toLongitude, distance2.toLongitude) != 0 || Float.compare(this.distance, distance2.distance) != 0 || Float.compare(this.initialBearing, distance2.initialBearing) != 0 || Float.compare(this.finalBearing, distance2.finalBearing) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the fromLatitude hash times 31, then folds in the other three coordinates
        // through l5_2.a. The distance and initialBearing go through r0_2.b, each call passing 31.
        // The finalBearing hash is added last.
        int result = l5_2.a(l5_2.a(l5_2.a(Double.hashCode(this.fromLatitude) * 31, 31, this.fromLongitude), 31, this.toLatitude), 31, this.toLongitude);
        result = r0_2.b(this.distance, result, 31);
        result = r0_2.b(this.initialBearing, result, 31);
        return Float.hashCode(this.finalBearing) + result;
    }

    @Override
    public final String toString() {
        // The a_2 helpers build the opening text and the latitude pieces. The remaining fields are
        // appended in declaration order, giving MockBearingDistance(fromLatitude=…, …,
        // finalBearing=…).
        StringBuilder builder = a_2.g("MockBearingDistance(fromLatitude=", ", fromLongitude=", this.fromLatitude);
        builder.append(this.fromLongitude);
        a_2.n(builder, ", toLatitude=", this.toLatitude, ", toLongitude=");
        return builder.append(this.toLongitude).append(", distance=").append(this.distance).append(", initialBearing=").append(this.initialBearing).append(", finalBearing=").append(this.finalBearing).append(")").toString();
    }
}
