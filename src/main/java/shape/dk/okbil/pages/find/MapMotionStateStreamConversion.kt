/*
 * Wraps a plain callback so that it can be invoked from a suspend context.
 */
package shape.dk.okbil.pages.find

class MapMotionStateStreamConversion(public val receiver: () -> Unit) {
  public suspend operator fun invoke(): Unit = receiver()
}
