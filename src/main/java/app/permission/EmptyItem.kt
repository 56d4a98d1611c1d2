package app.permission

/** The front page module shown when there are no nearby services, or after a lone module. */
data class EmptyItem(
    val id: String,
) : PermissionItem() {
    override fun getTitle(): String = id
}
