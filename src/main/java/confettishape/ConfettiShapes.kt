package confettishape

/** The shapes a confetti burst throws; [standard] is the plain confetti piece. */
enum class ConfettiShapes {
    standard
}
