/*
 * A value holder for a default and a pressed elevation, both Dp values stored as raw floats, with
 * value-based equality, hashing and text.
 */
package app.theme;

import androidx.compose.ui.unit.Dp;
import unnamed.ComposeHelpers;

public final class OkElevation {
    public final float defaultElevation;
    public final float pressedElevation;

    public OkElevation(float defaultElevation, float pressedElevation) {
        this.defaultElevation = defaultElevation;
        this.pressedElevation = pressedElevation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OkElevation)) {
            return false;
        }

        OkElevation other = (OkElevation) obj;
        // Compares through Dp rather than ==, so equality follows Dp's own rules for the raw
        // float.
        if (!Dp.equals_impl0(this.defaultElevation, other.defaultElevation)) {
            return false;
        }
        return Dp.equals_impl0(this.pressedElevation, other.pressedElevation);
    }

    @Override
    public final int hashCode() {
        int result = Dp.hashCode_impl(this.defaultElevation);
        // Standard 31-fold: for hashes d and p the result is 31*d + p, wrapping on overflow.
        return Dp.hashCode_impl(this.pressedElevation) + (result * 31);
    }

    @Override
    public final String toString() {
        // The printed label reads OKElevation, not the class name, so log searches should use that
        // text.
        return ComposeHelpers.concatFiveStrings(
                "OKElevation(default=",
                Dp.toString_impl(this.defaultElevation),
                ", pressed=",
                Dp.toString_impl(this.pressedElevation),
                ")"
        );
    }
}
