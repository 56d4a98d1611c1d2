/*
 * Immutable description of a header icon: whether it is shown, its background colour resource, its
 * drawable resource and whether its image is shown. Two states are equal only when all four fields
 * match, and hashCode and toString read the same four fields.
 */
package app.popover;

import androidx.compose.animation.c_2;

public final class DaldaTraHeaderIconState {
    public final int backgroundColorRes;
    public final int headerIconDrawableResource;
    public final boolean showHeaderIcon;
    public final boolean showHeaderIconImage;

    /**
     * The argument order differs from the field order used by equals and toString: the two int
     * arguments come first, and swapping them by mistake still compiles.
     */
    public DaldaTraHeaderIconState(int backgroundColorRes, int headerIconDrawableResource, boolean showHeaderIcon, boolean showHeaderIconImage) {
        this.showHeaderIcon = showHeaderIcon;
        this.backgroundColorRes = backgroundColorRes;
        this.headerIconDrawableResource = headerIconDrawableResource;
        this.showHeaderIconImage = showHeaderIconImage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DaldaTraHeaderIconState)) {
            return false;
        }
        DaldaTraHeaderIconState daldaTraHeaderIconState = (DaldaTraHeaderIconState) obj;
        if (this.showHeaderIcon != daldaTraHeaderIconState.showHeaderIcon || this.backgroundColorRes != daldaTraHeaderIconState.backgroundColorRes || this.headerIconDrawableResource != daldaTraHeaderIconState.headerIconDrawableResource || this.showHeaderIconImage != daldaTraHeaderIconState.showHeaderIconImage) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.showHeaderIconImage) + c_2.d(this.headerIconDrawableResource, c_2.d(this.backgroundColorRes, Boolean.hashCode(this.showHeaderIcon) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // Prints the showHeaderIcon flag first, following the order used by equals rather than the
        // constructor order.
        StringBuilder sb = new StringBuilder("DaldaTraHeaderIconState(showHeaderIcon=");
        sb.append(this.showHeaderIcon);
        sb.append(", backgroundColorRes=");
        sb.append(this.backgroundColorRes);
        sb.append(", headerIconDrawableResource=");
        sb.append(this.headerIconDrawableResource);
        sb.append(", showHeaderIconImage=");
        sb.append(this.showHeaderIconImage);
        sb.append(")");
        return sb.toString();
    }
}
