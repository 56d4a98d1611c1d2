/*
 * Gives each marker kind a z value, from selected at 3 down to outOfOrder at -1.
 */
package shape.dk.okbil.pages.find.ev_charging.markers

enum class MarkerDepth(val z: Float) {
    selected(3f),
    marker(0f),
    available(2f),
    unavailable(1f),
    outOfOrder(-1f),
    cluster(2f),
    user(1f)
}
