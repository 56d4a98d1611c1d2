package screens

/** Controls a screen that can load its content again. */
interface ScreenController {
    fun refresh()
}
