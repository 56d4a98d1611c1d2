/*
 * Maps a list index to the content type computed from the item at that index; an out-of-range
 * index throws.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

class ItemContentTypeLookup<T : Any>(
  private val contentType: ((T) -> Any?),
  private val items: List<T>
) : (Int) -> Any? {
  override fun invoke(index: Int) = contentType(items[index])
}
