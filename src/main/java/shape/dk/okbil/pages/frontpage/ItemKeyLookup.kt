/*
 * Turns a per-item key function into an index lookup over the given list.
 */
package shape.dk.okbil.pages.frontpage

import app.permission.PermissionItem

internal class ItemKeyLookup(
    private val key: (PermissionItem) -> Any,
    private val items: List<PermissionItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
