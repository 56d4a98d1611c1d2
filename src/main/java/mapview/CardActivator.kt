package mapview

/**
 * The map a map fragment shows, with the tap listener set on it (JalvoRioSupportMapFragment's
 * mapHolder). The fragment's gesture listener logs a confirmed tap through them.
 */
class CardActivator(
    val map: Any?,
    val listener: Any?,
)
