/*
 * Turns a per-item content-type function into an index-based lookup over a fixed item list.
 */
package shape.dk.okbil.pages.frontpage

import app.permission.PermissionItem

internal class ItemContentTypeLookup(
    private val contentType: (PermissionItem) -> Any?,
    private val items: List<PermissionItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException.
        return contentType(items[index])
    }
}
