package confetti

/** Where a confetti burst starts, as fractions of its area's width ([x]) and height ([y]). */
data class RelativeOrigin(val x: Double, val y: Double)
