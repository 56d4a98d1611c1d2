package app.action

/** Front page: the parking card was tapped. */
object FrontPageParking : FrontPageAction()
