package app.permission

/** The front page module shown while the nearby services are still loading. */
class LoadingItem : PermissionItem() {
    override fun getTitle(): String = "Loading"

    override fun equals(other: Any?): Boolean = other is LoadingItem

    override fun hashCode(): Int = getTitle().hashCode()
}
