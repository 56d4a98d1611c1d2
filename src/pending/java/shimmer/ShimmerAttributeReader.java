/*
 * Reads shimmer attributes into the inherited GradientSpec, with behaviour chosen by mode. Mode 1
 * applies the base attributes first and then overrides the base and highlight colours from indices
 * 2 and 12. Every other mode marks the spec alpha-highlighted in the constructor and leaves
 * attribute reading entirely to the superclass.
 */
package shimmer;

import android.content.res.TypedArray;

import app.jalvanor.PointOfInterestType;

public final class ShimmerAttributeReader extends PointOfInterestType {
    public final int mode;

    public ShimmerAttributeReader(int mode) {
        super(4);
        this.mode = mode;
        // Every mode except 1 marks the spec as alpha-highlighted.
        switch (mode) {
            case 1: break;
            default: ((GradientSpec) spec).alphaHighlight = true;
        }
    }

    @Override
    public PointOfInterestType applyAttributes(TypedArray a) {
        switch (mode) {
            case 1: {
                GradientSpec c = (GradientSpec) spec;
                super.applyAttributes(a);
                if (a.hasValue(2)) {
                    // Keeps the current alpha, takes only the RGB part of the attribute.
                    c.baseColor = a.getColor(2, c.baseColor) & 0x00FFFFFF | c.baseColor & 0xFF000000;
                }
                // The highlight colour is taken whole, alpha included, unlike the base colour
                // above.
                if (a.hasValue(12)) {
                    c.highlightColor = a.getColor(12, c.highlightColor);
                }
                return this;
            }
            default:
                return super.applyAttributes(a);
        }
    }

    @Override public final PointOfInterestType finishAttributes() {
        return this;
    }
}
