/*
 * Value type for a whole number of minutes, compared and hashed by that number alone;
 * ElapsedTimeGate converts it to milliseconds, so 5 becomes 300000.
 */
package app.common;

public final class Minutes {
    public final int value;

    public Minutes(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof Minutes) && this.value == ((Minutes) obj).value);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return androidx.camera.camera2.internal.r0_2.f(this.value, "minutes(minutes=", ")");
    }
}
