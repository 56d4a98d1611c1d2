package app.html.dsl

/**
 * A table.
 */
class HtmlTable(tag: String = "table") : Element(tag) {

    /**
     * Adds a new <tbody> after the children already here, fills it with init and returns it.
     */
    fun tbody(init: HtmlTbody.() -> Any?): HtmlTbody {
        val element = HtmlTbody()
        element.init()
        children.add(element)
        return element
    }
}
