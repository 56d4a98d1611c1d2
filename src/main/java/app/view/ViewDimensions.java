/*
 * An immutable value holding four int edges: left, top, right and bottom. Equality, hashing and
 * the text form are all built from these four values, and ZERO is a shared instance with every
 * edge set to 0.
 */
package app.view;

import androidx.compose.animation.c_2;

public final class ViewDimensions {
    public final int bottom;
    public static final ViewDimensions ZERO = new ViewDimensions(0, 0, 0, 0);
    public final int left;
    public final int right;
    public final int top;

    public ViewDimensions(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Equal only to another ViewDimensions with the same four values. A null argument or an object
     * of another type gives false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewDimensions)) {
            return false;
        }
        ViewDimensions viewDimensions = (ViewDimensions) obj;
        if (this.left != viewDimensions.left) {
            return false;
        }
        if (this.top != viewDimensions.top) {
            return false;
        }
        if (this.right != viewDimensions.right) {
            return false;
        }
        if (this.bottom != viewDimensions.bottom) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines all four fields, starting from left, through Integer.hashCode and c_2.d with
        // 31.
        return Integer.hashCode(this.bottom) + c_2.d(this.right, c_2.d(this.top, Integer.hashCode(this.left) * 31, 31), 31);
    }

    /**
     * For example, ViewDimensions(1, 2, 3, 4) prints as ViewDimensions(left=1, top=2, right=3,
     * bottom=4).
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("ViewDimensions(left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        sb.append(this.bottom);
        sb.append(")");
        return sb.toString();
    }
}
