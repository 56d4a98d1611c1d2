package maputil

/**
 * The keys a lite map redraws its marker snapshot on: the given values, in order, so a change to
 * any of them (an image that has finished loading) redraws the marker.
 */
fun snapshotKey(vararg keys: Any): List<Any> = keys.toList()
