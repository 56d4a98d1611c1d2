/*
 * Key function that returns null for any argument, whatever it is given.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

object DefaultItemKey : (Any?) -> Nothing? {
  override fun invoke(p1: Any?): Nothing? = null
}
