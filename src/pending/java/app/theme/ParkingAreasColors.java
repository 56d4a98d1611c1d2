/*
 * Holds a fixed palette for parking zones: a 100 and a 500 shade for each of five zone colours,
 * plus a translucent form of blueZone500. The constructor takes no arguments and always assigns
 * the same constants, so any two instances compare equal and hash alike. The equals, hashCode and
 * toString methods each walk the eleven fields in declaration order, so a new field must be added
 * to all three or equality, hashing and printing will disagree.
 */
package app.theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public final class ParkingAreasColors {

    public final long blueZone100;
    public final long blueZone500;
    public final long blueZone16Percent;
    public final long purpleZone100;
    public final long purpleZone500;
    public final long redZone100;
    public final long redZone500;
    public final long greenZone100;
    public final long greenZone500;
    public final long yellowZone100;
    public final long yellowZone500;

    /**
     * Takes no arguments, so every instance holds values identical to any other.
     */
    public ParkingAreasColors() {
        this.blueZone100 = ColorKt.Color(0xFFDEE7F6L);
        this.blueZone500 = ColorKt.Color(0xFF3367C6L);
        // Same RGB as blueZone500 with alpha byte 0x29, that is 41 of 255 or about 16 percent
        // opacity, matching the name; it is passed as an int literal because it fits in a positive
        // int.
        this.blueZone16Percent = ColorKt.Color(0x293367C6);
        this.purpleZone100 = ColorKt.Color(0xFFF0E3F1L);
        this.purpleZone500 = ColorKt.Color(0xFF9F51AAL);
        this.redZone100 = ColorKt.Color(0xFFF7E4E2L);
        this.redZone500 = ColorKt.Color(0xFFCD594CL);
        this.greenZone100 = ColorKt.Color(0xFFE7F2E5L);
        this.greenZone500 = ColorKt.Color(0xFF67AD5BL);
        this.yellowZone100 = ColorKt.Color(0xFFFBF8E6L);
        this.yellowZone500 = ColorKt.Color(0xFFE3D662L);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Because this is an instanceof check, a null argument returns false here rather than
        // throwing.
        if (!(other instanceof ParkingAreasColors)) {
            return false;
        }

        ParkingAreasColors otherColors = (ParkingAreasColors) other;

        // Each colour is compared with Color.equals_impl0 on the packed long, and the first
        // mismatch returns false without checking later fields.
        if (!Color.equals_impl0(this.blueZone100, otherColors.blueZone100)) {
            return false;
        }

        if (!Color.equals_impl0(this.blueZone500, otherColors.blueZone500)) {
            return false;
        }

        if (!Color.equals_impl0(this.blueZone16Percent, otherColors.blueZone16Percent)) {
            return false;
        }

        if (!Color.equals_impl0(this.purpleZone100, otherColors.purpleZone100)) {
            return false;
        }

        if (!Color.equals_impl0(this.purpleZone500, otherColors.purpleZone500)) {
            return false;
        }

        if (!Color.equals_impl0(this.redZone100, otherColors.redZone100)) {
            return false;
        }

        if (!Color.equals_impl0(this.redZone500, otherColors.redZone500)) {
            return false;
        }

        if (!Color.equals_impl0(this.greenZone100, otherColors.greenZone100)) {
            return false;
        }

        if (!Color.equals_impl0(this.greenZone500, otherColors.greenZone500)) {
            return false;
        }

        if (!Color.equals_impl0(this.yellowZone100, otherColors.yellowZone100)) {
            return false;
        }

        return Color.equals_impl0(this.yellowZone500, otherColors.yellowZone500);
    }

    @Override
    public final int hashCode() {
        // Folds hashes left to right: add the next field's hash, then multiply by 31, ending with
        // the last field added unmultiplied. With two fields a and b this gives 31*a + b, and int
        // overflow simply wraps.
        int result = 0;

        result += Color.hashCode_impl(this.blueZone100);
        result *= 31;
        result += Color.hashCode_impl(this.blueZone500);
        result *= 31;
        result += Color.hashCode_impl(this.blueZone16Percent);
        result *= 31;
        result += Color.hashCode_impl(this.purpleZone100);
        result *= 31;
        result += Color.hashCode_impl(this.purpleZone500);
        result *= 31;
        result += Color.hashCode_impl(this.redZone100);
        result *= 31;
        result += Color.hashCode_impl(this.redZone500);
        result *= 31;
        result += Color.hashCode_impl(this.greenZone100);
        result *= 31;
        result += Color.hashCode_impl(this.greenZone500);
        result *= 31;
        result += Color.hashCode_impl(this.yellowZone100);
        result *= 31;
        return Color.hashCode_impl(this.yellowZone500) + result;
    }

    @Override
    public final String toString() {
        // Each colour is formatted by Color.toString_impl before building, and the labels follow
        // field order, so output reads like ParkingAreasColors(blueZone100=..., ...,
        // yellowZone500=...).
        String blueZone100Str = Color.toString_impl(this.blueZone100);
        String blueZone500Str = Color.toString_impl(this.blueZone500);
        String blueZone16PercentStr = Color.toString_impl(this.blueZone16Percent);
        String purpleZone100Str = Color.toString_impl(this.purpleZone100);
        String purpleZone500Str = Color.toString_impl(this.purpleZone500);
        String redZone100Str = Color.toString_impl(this.redZone100);
        String redZone500Str = Color.toString_impl(this.redZone500);
        String greenZone100Str = Color.toString_impl(this.greenZone100);
        String greenZone500Str = Color.toString_impl(this.greenZone500);
        String yellowZone100Str = Color.toString_impl(this.yellowZone100);
        String yellowZone500Str = Color.toString_impl(this.yellowZone500);

        StringBuilder sb = new StringBuilder();

        sb.append("ParkingAreasColors(blueZone100=");
        sb.append(blueZone100Str);
        sb.append(", blueZone500=");
        sb.append(blueZone500Str);
        sb.append(", blueZone16Percent=");
        sb.append(blueZone16PercentStr);
        sb.append(", purpleZone100=");
        sb.append(purpleZone100Str);
        sb.append(", purpleZone500=");
        sb.append(purpleZone500Str);
        sb.append(", redZone100=");
        sb.append(redZone100Str);
        sb.append(", redZone500=");
        sb.append(redZone500Str);
        sb.append(", greenZone100=");
        sb.append(greenZone100Str);
        sb.append(", greenZone500=");
        sb.append(greenZone500Str);
        sb.append(", yellowZone100=");
        sb.append(yellowZone100Str);
        sb.append(", yellowZone500=");
        sb.append(yellowZone500Str);
        sb.append(")");

        return sb.toString();
    }
}
