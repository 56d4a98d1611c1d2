package dk.brarono.smartdirectionskit.ui.views

/**
 * The tap listener of the smart-directions map; it logs under its owner's tag. The owner is the
 * map's view model (JalvoRioMapViewModel).
 */
class MapTapHandler(val owner: Owner) {

    /**
     * What a tap is logged under: the owner's log tag.
     */
    interface Owner {
        val logTag: String
    }
}
