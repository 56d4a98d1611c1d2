package homechargerui

import homecharger.HomeChargerController

/** The home charger screen's model: the screen's actions go to its [controller]. */
class HomeChargerScreenModel(val controller: HomeChargerController)
