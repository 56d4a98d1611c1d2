package shape.dk.okbil.pages.frontpage

/** Default content type for list items: none for any item */
internal object NoItemKey : (Any?) -> Nothing? {
    /**
     * Returns null for every argument, whatever its type, including null itself.
     */
    override fun invoke(item: Any?) = null
}
