package app.layout

/**
 * One confetti segment: a shape [width] by [height] drawn at ([left], [top]), turned by [rotation]
 * degrees round its centre and stretched across by [scale]; [index] picks its colour.
 */
class DrawableSegment(
    val index: Int,
    val left: Float,
    val top: Float,
    val width: Float,
    val height: Float,
    val rotation: Float,
    val scale: Float,
)
