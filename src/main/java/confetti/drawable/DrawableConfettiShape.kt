package confetti.drawable

data class DrawableConfettiShape(val image: SizedImage, val tint: Boolean, val applyAlpha: Boolean) : ConfettiShape {
    // Computed once from the image size; 1 when the size is unknown, 0 when only partly known or zero-width
    val aspectRatio: Float = when {
        image.width == -1 && image.height == -1 -> 1f
        // Catches width 0 before dividing; otherwise, e.g., width 40 and height 20 give 0.5.
        image.width == -1 || image.height == -1 || image.width == 0 -> 0f
        else -> image.height / image.width.toFloat()
    }
}
