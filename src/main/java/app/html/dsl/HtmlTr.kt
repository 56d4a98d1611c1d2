package app.html.dsl

/**
 * A table row.
 */
class HtmlTr(tag: String = "tr") : Element(tag) {

    /**
     * Adds a new <th> after the children already here, fills it with init and returns it.
     */
    fun th(init: HtmlTh.() -> Any?): HtmlTh {
        val element = HtmlTh()
        element.init()
        children.add(element)
        return element
    }

    /**
     * Adds a new <td> after the children already here, fills it with init and returns it.
     */
    fun td(init: HtmlTableCell.() -> Any?): HtmlTableCell {
        val element = HtmlTableCell()
        element.init()
        children.add(element)
        return element
    }
}
