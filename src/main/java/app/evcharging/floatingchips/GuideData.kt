package app.evcharging.floatingchips

/** The home charging help guides that the charger's guides section shows as cards. */
sealed interface GuideData

/** The guide to the charger's LED lights. */
data object ChargerLedGuide : GuideData

/** The guide to configuring the charger. */
data object ConfigureChargerGuide : GuideData
