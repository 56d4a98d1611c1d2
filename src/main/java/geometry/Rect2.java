/*
 * Immutable rectangle with its edges and center fixed at construction, plus an inclusive point
 * test.
 */
package geometry;

public final class Rect2 {
    public final double left, right, top, bottom;
    public final double centerX, centerY;
    public Rect2(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.centerX = (left + right) / 2;
        this.centerY = (top + bottom) / 2;
    }
    /**
     * Edges count as inside; if left exceeds right or top exceeds bottom, no point passes.
     */
    public final boolean contains(double x, double y) {
        return left <= x && x <= right && top <= y && y <= bottom;
    }
}
