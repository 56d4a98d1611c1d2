/*
 * An immutable value describing one drop shadow: colour, alpha, corner radius, blur radius and X
 * and Y offsets, with equality, hashing and text over all six. The constructor takes only four of
 * them and fixes both offsets at zero Dp, so any two instances built from the same four values are
 * equal.
 */
package app.theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

public final class ShadowProperties {
    public final long color;
    public final float alpha;
    public final float cornersRadius;
    public final float offsetY;
    public final float offsetX;
    public final float shadowBlurRadius;

    /**
     * Parameter order is colour, alpha, corner radius, blur radius, while the fields declare blur
     * after the offsets; callers such as ElevationTokens rely on the parameter order.
     */
    public ShadowProperties(long color, float alpha, float cornersRadius, float shadowBlurRadius) {
        float offsetY = Dp.constructor_impl(0);
        float offsetX = Dp.constructor_impl(0);

        this.color = color;
        this.alpha = alpha;
        this.cornersRadius = cornersRadius;
        this.shadowBlurRadius = shadowBlurRadius;
        this.offsetY = offsetY;
        this.offsetX = offsetX;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ShadowProperties)) {
            return false;
        }

        ShadowProperties otherShadow = (ShadowProperties) other;

        if (!Color.equals_impl0(this.color, otherShadow.color)) {
            return false;
        }

        // Uses Float.compare, not ==, so two NaN alphas count as equal and 0.0 differs from -0.0;
        // hashCode's floatToIntBits makes the same distinctions, keeping equal objects at equal
        // hashes.
        if (Float.compare(this.alpha, otherShadow.alpha) != 0) {
            return false;
        }

        if (!Dp.equals_impl0(this.cornersRadius, otherShadow.cornersRadius)) {
            return false;
        }

        if (!Dp.equals_impl0(this.shadowBlurRadius, otherShadow.shadowBlurRadius)) {
            return false;
        }

        if (!Dp.equals_impl0(this.offsetY, otherShadow.offsetY)) {
            return false;
        }

        return Dp.equals_impl0(this.offsetX, otherShadow.offsetX);
    }

    @Override
    public final int hashCode() {
        int rawHashCode = Color.hashCode_impl(this.color);
        // Same 31-fold as the other value classes here, in the order colour, alpha bits, corner
        // radius, blur, offsetY, offsetX; the colour hash is multiplied before alpha is added.
        int result = rawHashCode * 31;

        rawHashCode = Float.floatToIntBits(this.alpha);
        result += rawHashCode;
        result *= 31;

        rawHashCode = Dp.hashCode_impl(this.cornersRadius);
        result += rawHashCode;
        result *= 31;

        rawHashCode = Dp.hashCode_impl(this.shadowBlurRadius);
        result += rawHashCode;
        result *= 31;

        rawHashCode = Dp.hashCode_impl(this.offsetY);
        result += rawHashCode;
        result *= 31;

        rawHashCode = Dp.hashCode_impl(this.offsetX);
        result += rawHashCode;

        return result;
    }

    @Override
    public final String toString() {
        String colorStr = Color.toString_impl(this.color);
        String cornersRadiusStr = Dp.toString_impl(this.cornersRadius);
        String shadowBlurRadiusStr = Dp.toString_impl(this.shadowBlurRadius);
        String offsetYStr = Dp.toString_impl(this.offsetY);
        String offsetXStr = Dp.toString_impl(this.offsetX);

        StringBuilder sb = new StringBuilder();

        sb.append("ShadowProperties(color=");
        sb.append(colorStr);
        sb.append(", alpha=");
        // Alpha is appended as a plain float, for example 0.08, while the Dp fields go through
        // Dp.toString_impl.
        sb.append(this.alpha);
        sb.append(", cornersRadius=");
        sb.append(cornersRadiusStr);
        sb.append(", shadowBlurRadius=");
        sb.append(shadowBlurRadiusStr);
        sb.append(", offsetY=");
        sb.append(offsetYStr);
        sb.append(", offsetX=");
        sb.append(offsetXStr);
        sb.append(")");

        return sb.toString();
    }
}
