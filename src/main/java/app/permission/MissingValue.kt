package app.permission

/** The wash label's states for a value the user has yet to give. */
sealed class MissingValue : PermissionBase() {
    /** No car is chosen. */
    object Car : MissingValue()
}
