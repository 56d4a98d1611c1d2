/*
 * Stores items in a point quadtree so items inside a rectangle can be found quickly. A leaf keeps
 * its items in an insertion-ordered set. When a leaf holds more than 50 items and is shallower
 * than depth 40, it splits into four quadrants and pushes its items down. Insert and remove choose
 * a child by comparing the given point with the node's center, so remove needs the coordinates the
 * item was inserted at.
 */
package app.spatial

import geometry.Rect2
import quaditems.QuadItem

internal class QuadTreeNode(
    private val bounds: Rect2,
    private val depth: Int
) {
    private val capacity = 50
    private val maxDepth = 40

    private var items: LinkedHashSet<QuadItem>? = null
    private var children: ArrayList<QuadTreeNode>? = null

    fun insert(x: Double, y: Double, item: QuadItem) {
        val cx = bounds.centerX
        val cy = bounds.centerY
        
        if (children != null) {
            // Child 0 covers left/top, 1 right/top, 2 left/bottom and 3 right/bottom. A point on a
            // center line goes right or bottom, so x equal to cx picks 1 or 3.
            val index = if (y < cy) {
                if (x < cx) 0 else 1
            } else {
                if (x < cx) 2 else 3
            }
            children!![index].insert(x, y, item)
            return
        }

        val currentItems = items ?: LinkedHashSet<QuadItem>().also { items = it }
        currentItems.add(item)

        // At depth 40 a leaf never splits and keeps growing past capacity.
        if (currentItems.size > capacity && depth < maxDepth) {
            children = ArrayList(4)
            val childDepth = depth + 1
            children!!.add(QuadTreeNode(Rect2(bounds.left, cx, bounds.top, cy), childDepth))
            children!!.add(QuadTreeNode(Rect2(cx, bounds.right, bounds.top, cy), childDepth))
            children!!.add(QuadTreeNode(Rect2(bounds.left, cx, cy, bounds.bottom), childDepth))
            children!!.add(QuadTreeNode(Rect2(cx, bounds.right, cy, bounds.bottom), childDepth))

            // Items are cleared before reinserting, so the recursive insert sees the children and
            // routes each item down by its stored point.
            val movingItems = items
            items = null
            movingItems?.forEach { oldItem ->
                insert(oldItem.point.x, oldItem.point.y, oldItem)
            }
        }
    }

    fun remove(x: Double, y: Double, item: QuadItem): Boolean {
        val cx = bounds.centerX
        val cy = bounds.centerY
        
        if (children != null) {
            val index = if (y < cy) {
                if (x < cx) 0 else 1
            } else {
                if (x < cx) 2 else 3
            }
            return children!![index].remove(x, y, item)
        }
        return items?.remove(item) ?: false
    }

    fun query(range: Rect2, result: ArrayList<QuadItem>) {
        // The edge tests are strict, so a range that only touches this node's border is skipped.
        if (range.left >= bounds.right || range.right <= bounds.left ||
            range.top >= bounds.bottom || range.bottom <= bounds.top) {
            return
        }

        if (children != null) {
            children!!.forEach { it.query(range, result) }
            return
        }

        items?.let { localItems ->
            // Node lies fully inside the range: add all items without per-item checks
            if (bounds.left >= range.left && bounds.right <= range.right &&
                bounds.top >= range.top && bounds.bottom <= range.bottom) {
                result.addAll(localItems)
            } else {
                localItems.forEach { item ->
                    if (range.contains(item.point.x, item.point.y)) {
                        result.add(item)
                    }
                }
            }
        }
    }
}
