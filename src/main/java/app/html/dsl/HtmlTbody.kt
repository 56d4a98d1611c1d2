package app.html.dsl

/**
 * The body of a table.
 */
class HtmlTbody(tag: String = "tbody") : Element(tag) {

    /**
     * Adds a new <tr> after the children already here, fills it with init and returns it.
     */
    fun tr(init: HtmlTr.() -> Any?): HtmlTr {
        val element = HtmlTr()
        element.init()
        children.add(element)
        return element
    }
}
