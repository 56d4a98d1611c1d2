package app.composables3

/** Told whether a manual OK card activation succeeded. */
fun interface SolveFenListener {
    operator fun invoke(activated: Boolean)
}
