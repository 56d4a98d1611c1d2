package app.action

/** The charging guide opened from the charger-access card on the front page. */
object ChargerAccessChargingGuide : NavRoute()
