package confetti.drawable

/** An image with its size in pixels; -1 where the size is unknown. */
interface SizedImage {
    val width: Int
    val height: Int
}
