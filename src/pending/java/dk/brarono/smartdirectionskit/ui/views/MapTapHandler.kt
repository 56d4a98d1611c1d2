package dk.brarono.smartdirectionskit.ui.views

/**
 * The tap listener of the smart-directions map; it logs under its owner's tag.
 */
class MapTapHandler(val owner: JalvoRioMapViewModel)
