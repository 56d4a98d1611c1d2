package coordinator

/** A screen that handles the system back press itself. */
interface BackHandlingScreen {
    fun onBackPressed()
}
