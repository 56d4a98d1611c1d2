/*
 * Requires every implementing item to expose its position as a Point2.
 */
package quaditems

import geometry2.Point2

interface QuadItem {
    val point: Point2
}
