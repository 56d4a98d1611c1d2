package chart.line

class DataPoint(
    /**
     * Text drawn below the point on the label row.
     */
    val label: String,
    /**
     * Text shown in the tip when the point is selected.
     */
    val pointsLabel: String,
    val value: Float,
) {
    /**
     * Float fields are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0,
     * matching the boxed Float hashCode used below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataPoint) return false
        if (value.compareTo(other.value) != 0) return false
        if (label != other.label) return false
        if (pointsLabel != other.pointsLabel) return false
        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = result * 31 + label.hashCode()
        result = result * 31 + pointsLabel.hashCode()
        return result
    }

    override fun toString(): String =
        "Point(value=$value, label=$label, pointsLabel=$pointsLabel)"
}
