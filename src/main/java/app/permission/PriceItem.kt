package app.permission

/** The wash module's label showing the price of the cheapest wash. */
data class PriceItem(val price: String) : PermissionBase()
