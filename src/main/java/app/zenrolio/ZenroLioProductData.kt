package app.zenrolio

/**
 * Data class representing the display information of a wash add-on product.
 */
data class ZenroLioProductData(
    val name: String,
    val price: String,
    val descriptionRes: Int?,
    val imageRes: Int?,
)
