package app.zenrolio

/**
 * A state containing the wash add-on product data.
 */
data class ZenroLioContent(val data: ZenroLioProductData) : ZenroLioProductListState() {
    /**
     * Logs read Content(data=…) rather than the data class's default name.
     */
    override fun toString(): String = "Content(data=$data)"
}
