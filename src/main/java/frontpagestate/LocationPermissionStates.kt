package frontpagestate

import app.permission.Availability2

/** Location permission never asked for. */
object PermissionNotAsked : Availability2() {
    override fun toString(): String = "PermissionNotAsked"
}

/** Only approximate location granted. */
object PartiallyGranted : Availability2() {
    override fun toString(): String = "PartiallyGranted"
}

/** Denied after being asked before: the system dialog may be shown again. */
object DeniedAskAgain : Availability2() {
    override fun toString(): String = "DeniedAskAgain"
}

/** Denied without having been asked before: only the app's settings page can grant it. */
object DeniedForever : Availability2() {
    override fun toString(): String = "DeniedForever"
}
