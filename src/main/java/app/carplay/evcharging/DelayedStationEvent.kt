package app.carplay.evcharging

/**
 * Event the car charger screen sends to its event callback a short while after it opened on a
 * station whose operator code is "CLE" (ConnectorWatcher.notifyIfCle).
 */
object DelayedStationEvent : AutomaticCameraLabel()
