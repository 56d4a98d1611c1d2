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

/** Denied, but no refusal recorded yet: the system dialog may be shown. */
object DeniedAskAgain : Availability2() {
    override fun toString(): String = "DeniedAskAgain"
}

/** Denied after the user refused a request: only the app's settings page can grant it. */
object DeniedForever : Availability2() {
    override fun toString(): String = "DeniedForever"
}
