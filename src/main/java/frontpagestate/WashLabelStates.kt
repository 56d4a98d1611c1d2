package frontpagestate

import app.permission.PermissionBase

/** The wash module's label when there is no price or vehicle to show. */
object EmptyLabel : PermissionBase() {
    override fun toString(): String = "EmptyLabel"
}

/** The wash module's label while the wash eligibility is not known yet. */
object NullLabel : PermissionBase() {
    override fun toString(): String = "NullLabel"
}
