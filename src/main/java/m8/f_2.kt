package m8

/**
 * Told when the map's camera starts to move; the argument is the reason code (gesture, API
 * animation or developer animation), as the map reports it.
 */
interface f_2 {
    fun a(reason: Int)
}
