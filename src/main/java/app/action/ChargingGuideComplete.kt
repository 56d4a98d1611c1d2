package app.action

/** Front page remote charging: the charging guide was followed to its end. */
object ChargingGuideComplete : NavRoute()
