package m8

/**
 * Told on every camera position change while the map's camera moves.
 */
interface e_2 {
    fun onCameraMove()
}
