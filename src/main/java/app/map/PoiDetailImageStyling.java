/*
 * Value class holding an icon tint, a background color and a padding resource as ints, with
 * field-by-field equality, a matching hash and a readable string.
 */
package app.map;

public final class PoiDetailImageStyling {
    public final int iconTint;
    public final int backgroundColor;
    public final int paddingRes;

    public PoiDetailImageStyling(final int iconTint, final int backgroundColor, final int paddingRes) {
        this.iconTint = iconTint;
        this.backgroundColor = backgroundColor;
        this.paddingRes = paddingRes;
    }

    @Override
    public final boolean equals(final Object other) {
        // Equal only to another PoiDetailImageStyling with the same three ints; null fails the
        // instanceof test and gives false.
        if (this == other) {
            return true;
        } else if (!(other instanceof PoiDetailImageStyling)) {
            return false;
        } else {
            final PoiDetailImageStyling that = (PoiDetailImageStyling) other;
            if (this.iconTint != that.iconTint) {
                return false;
            } else if (this.backgroundColor != that.backgroundColor) {
                return false;
            } else {
                return this.paddingRes == that.paddingRes;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds the three ints in declaration order with multiplier 31; for example 1, 2, 3 gives
        // (1*31+2)*31+3 = 1026.
        int result = Integer.hashCode(this.iconTint);
        result = result * 31 + Integer.hashCode(this.backgroundColor);
        return result * 31 + Integer.hashCode(this.paddingRes);
    }

    @Override
    public final String toString() {
        // Output uses the label PointOfInterestDetailImageStyling and the key backGroundColor,
        // which is the text that appears in logs.
        return "PointOfInterestDetailImageStyling(iconTint=" + this.iconTint + ", backGroundColor=" + this.backgroundColor + ", paddingRes=" + this.paddingRes + ")";
    }
}
