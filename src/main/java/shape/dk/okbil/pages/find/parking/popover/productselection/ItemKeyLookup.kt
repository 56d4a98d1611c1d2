/*
 * Maps an index to the key computed from the item at that index, which must be in range.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

class ItemKeyLookup<T : Any>(
  private val key: ((T) -> Any),
  private val items: List<T>
) : (Int) -> Any {
  override fun invoke(index: Int): Any {
    return key(items[index])
  }
}
