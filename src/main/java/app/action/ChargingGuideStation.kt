package app.action

/** The charging guide opened from a charging station's page before arriving at the station. */
object ChargingGuideStation : NavRoute()
