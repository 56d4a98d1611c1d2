package app.evcharging.model

/**
 * An area of the charging map.
 */
interface BoundingBox {
    /**
     * Whether [otherBoundingBox] lies within this area.
     */
    fun intersects(otherBoundingBox: BoundingBox): Boolean
}
