/*
 * Immutable 2D point with value equality on x and y; equals needs the exact same runtime class, so
 * a subclass instance never equals a Point2.
 */
package geometry2

class Point2(val x: Double, val y: Double) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Point2

        if (x != other.x) return false
        if (y != other.y) return false

        return true
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        return result
    }

    override fun toString(): String {
        return "Point(x=$x, y=$y)"
    }
}
