package config

/** Told when the debug location replay changes (a track chosen, or replay switched off). */
fun interface OnReplayListener {
    fun onReplay()
}
